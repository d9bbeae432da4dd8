/*
 * Draws one of seven Compose contents chosen by kind, using target as the screen object or value
 * that branch needs. Every branch first checks the changed flags passed as the second argument:
 * when they masked with 11 equal 2 and the composer is skipping, the group is skipped and the
 * earlier output is kept. Kinds 0 and 3 and the default wrap a scaffold around content built from
 * SpoLambdaHost. Kind 1 shows a confirmation text, kind 2 an icon, kind 4 an adaptive layout for
 * the XML fragment, and kind 5 a button whose click handler is remembered across redraws.
 */
package app.spo.ui2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.LiveData;

import app.compose.util.MaterialCallsKt;
import app.devices.PrefBooleanSetting;
import app.config.BluetoothTestConfig;
import app.errors.ui.ErrorComposables;
import app.locations.ui.LocationsFragment;
import app.railway.ActivityType;
import app.ui.scaffold.ScaffoldComposableKt;
import app.spo.model.FilterType;
import app.spo.model.SpoRecord;
import app.spo.ui.SpoLambdaHost;
import app.station.XmlFragmentUiHandler;
import app.ui.util.ComposeUtilsKt;

import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel;
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity;
import cz.melterel.etd.spo.ui.fragments.SPOCurrentFragment;
import cz.melterel.etd.xmlttp.activities.XmlTTPActivity;
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16;
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment;

import etcs.sync.EtcsSyncController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import storage.SavedDevice;

public final class ContentLambda implements Function2 {

   /**
    * Chooses the branch in invoke; any value other than 0 to 5 falls to the default branch.
    */
   public final int kind;

   /**
    * Object that the chosen branch casts and reads; it is fixed at construction.
    */
   public final Object target;

   /**
    * target must match kind: 0 SPOCurrentFragment, 1 SpoRecord, 2 ImageVector, 3 LocationsFragment, 4
    * XMLFragment, 5 Function0, otherwise SPOXMLDetailActivity; a mismatch throws ClassCastException
    * when drawn.
    */
   public ContentLambda(int i, Object obj) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Each branch casts the first argument to Composer and the second to Number to read the
      // changed flags.
      switch (this.kind) {
         case 0:
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               SPOCurrentFragment sPOCurrentFragment = (SPOCurrentFragment) this.target;
               int i = 1;
               // SpoLambdaHost gets kind 1 with this fragment here, kind 4 in the locations branch
               // and kind 6 in the default branch.
               ScaffoldComposableKt.ScaffoldComposable(
                  false, false, (Function2) d0.f_2.c(1792694446, new SpoLambdaHost(i, sPOCurrentFragment), composer), composer, 384);
            }
            return Unit.INSTANCE;

         case 1:
            Composer composer2 = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
               composer2.skipToGroupEnd();
            } else {
               // For instruction id 42 the text reads "Opravdu byl záznam číslo 42  zrušen
               // pisemným rozkazem?", keeping the double space before "zrušen".
               String str = "Opravdu byl záznam číslo " + ((SpoRecord) this.target).getInstructionId() + "  zrušen pisemným rozkazem?";
               MaterialCallsKt.text(str, composer2, 0);
            }
            return Unit.INSTANCE;

         case 2:
            Composer composer3 = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
               composer3.skipToGroupEnd();
            } else {
               // The icon held in target is drawn with an empty content description.
               MaterialCallsKt.icon((ImageVector) this.target, "", composer3, 48);
            }
            return Unit.INSTANCE;

         case 3:
            Composer composer4 = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
               composer4.skipToGroupEnd();
            } else {
               LocationsFragment locationsFragment = (LocationsFragment) this.target;
               ScaffoldComposableKt.ScaffoldComposable(
                  false, false, (Function2) d0.f_2.c(-755102337, new SpoLambdaHost(4, locationsFragment), composer4), composer4, 384);
            }
            return Unit.INSTANCE;

         case 4:
            Composer composer5 = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
               composer5.skipToGroupEnd();
            } else {
               XMLFragment xMLFragment = (XMLFragment) this.target;
               // A null controller leaves syncLiveData null, which skips the observation below and
               // makes the sync flag false.
               EtcsSyncController etcsSyncController = xMLFragment.getMainViewModel().getEtcsSyncController();
               LiveData syncLiveData = etcsSyncController != null ? etcsSyncController.getSyncLiveData() : null;
               // Keep the group start and end paired around the conditional read so both paths make
               // the same calls.
               composer5.startReplaceableGroup(-656482549);
               // Observation starts from TRUE, so the sync flag passed below stays false until the
               // live data emits.
               State syncState = syncLiveData != null ? LiveDataAdapterKt.observeAsState(syncLiveData, Boolean.TRUE, composer5, 56) : null;
               composer5.endReplaceableGroup();
               boolean isXmlTtpActivity = xMLFragment.requireActivity() instanceof XmlTTPActivity;
               // Each collected flow becomes state read in this composition, so a new value
               // redraws this content.
               State enabledState = SnapshotStateKt.collectAsState(xMLFragment.getMainViewModel().status.enabled, null, composer5, 8, 1);
               GPSCOMViewModel gpsViewModel = xMLFragment.getGpsViewModel();
               State deviceState = SnapshotStateKt.collectAsState(gpsViewModel.getSelectedDevice(), null, composer5, 8, 1);
               State reconnectingState = SnapshotStateKt.collectAsState(gpsViewModel.getReconnecting(), null, composer5, 8, 1);
               // the day filter the screen offers (its available filter type)
               State filterTypeState = LiveDataAdapterKt.observeAsState(xMLFragment.getMainViewModel().getLiveDataHolder().getAvailableFilterType(), FilterType.NONE, composer5, 56);
               State busyState = SnapshotStateKt.collectAsState(gpsViewModel.getBusy(), null, composer5, 8, 1);
               // This read only feeds the debug log; the config below reads the state again.
               FilterType filterType = (FilterType) filterTypeState.getValue();
               StringBuilder sb = new StringBuilder("received filter in dispatchers: ");
               sb.append(filterType);
               // Logs the received filter under the tag filtertest on every redraw of this branch.
               Log.d("filtertest", sb.toString());
               // the store is read here, its value is not used
               xMLFragment.getMainViewModel().getSettingsProvider().getAppSettings();
               // When no device is saved, the config gets a null device.
               SavedDevice savedDevice = (SavedDevice) deviceState.getValue();
               // Arguments in order: XmlTTP host flag, integration flag (true unless the
               // integration mode is NORMAL_XML), the selected device or null, reconnecting, busy,
               // the preference setting's value, the negated sync state, enabled,
               // XmlTTPActivityA16 host flag, filter type and activity type. While the sync state
               // is still at its initial TRUE, the negated flag is false.
               BluetoothTestConfig adaptiveComposeData = new BluetoothTestConfig(
                  isXmlTtpActivity,
                  xMLFragment.getXmlViewModel().getIntegrationMode() != ActivityType.NORMAL_XML,
                  savedDevice != null ? savedDevice.getDevice() : null,
                  ((Boolean) reconnectingState.getValue()).booleanValue(),
                  ((Boolean) busyState.getValue()).booleanValue(),
                  ((PrefBooleanSetting) xMLFragment.getMainViewModel().getSettingsProvider().getPrefSetting().getValue()).getValue(),
                  syncState != null ? !((Boolean) syncState.getValue()).booleanValue() : false,
                  ((Boolean) enabledState.getValue()).booleanValue(),
                  xMLFragment.requireActivity() instanceof XmlTTPActivityA16,
                  (FilterType) filterTypeState.getValue(),
                  xMLFragment.getMainViewModel().getActivityType()
               );
               // The handler wraps this fragment with kind 2 and is passed to the layout together
               // with the config.
               XmlFragmentUiHandler xmlFragmentUiHandler = new XmlFragmentUiHandler(xMLFragment, 2);
               // A null filter-enabled value counts as false.
               Boolean bool = (Boolean) xMLFragment.getMainViewModel().filterState.enabled.getValue();
               boolean booleanValue = bool != null ? bool.booleanValue() : false;
               ComposeUtilsKt.AdaptiveLayout(adaptiveComposeData, booleanValue, xmlFragmentUiHandler, composer5, 8);
            }
            return Unit.INSTANCE;

         case 5:
            Composer composer6 = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
               composer6.skipToGroupEnd();
            } else {
               composer6.startReplaceableGroup(265901314);
               // target must be a Function0 here; it is the value that changed() compares below.
               Function0 callback = (Function0) this.target;
               // A new ForwardCallback is stored only when callback changed or the slot is empty;
               // otherwise the stored instance is reused across redraws.
               boolean changed = composer6.changed(callback);
               Object remembered = composer6.rememberedValue();
               if (changed || remembered == Composer.Companion.getEmpty()) {
                  remembered = new ForwardCallback(callback, 5);
                  composer6.updateRememberedValue(remembered);
               }
               // The remembered ForwardCallback, built with kind 5 around callback, becomes the
               // button's click handler.
               Function0 onClick = (Function0) remembered;
               composer6.endReplaceableGroup();
               MaterialCallsKt.button(onClick, ErrorComposables.buttonContent, composer6, 48);
            }
            return Unit.INSTANCE;

         default:
            Composer composer7 = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
               composer7.skipToGroupEnd();
            } else {
               // Every kind outside 0 to 5 lands here, so target must be the detail activity.
               SPOXMLDetailActivity sPOXMLDetailActivity = (SPOXMLDetailActivity) this.target;
               ScaffoldComposableKt.ScaffoldComposable(
                  false, false, (Function2) d0.f_2.c(-1819948915, new SpoLambdaHost(6, sPOXMLDetailActivity), composer7), composer7, 384);
            }
            return Unit.INSTANCE;
      }
   }
}
