package app.spo.ui2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.lifecycle.z0_2;

import app.devices.PrefBooleanSetting;
import app.dispatchers.BluetoothTestConfig;
import app.errors.ui.ErrorComposables;
import app.locations.ui.LocationsFragment;
import app.railway.ActivityType;
import app.scaffold.ScaffoldComposable;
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

/**
 * One class serves several contents: kind picks the branch, and any kind below 0 or above 5 takes
 * the default branch.
 */
public final class ContentLambda implements Xa.e_2 {

   public final int kind;

   public final Object target;

   /**
    * target must match kind: 0 SPOCurrentFragment, 1 SpoRecord, 2 v0.f_2, 3 LocationsFragment, 4
    * XMLFragment, 5 Xa.a_2, otherwise SPOXMLDetailActivity; a mismatch throws ClassCastException
    * when drawn.
    */
   public ContentLambda(int i, Object obj) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0:
            V.t_2 composer = (V.t_2) obj;
            // Every branch shares this check, so masked flags of 2 (e.g. flags 2 or 6) with G()
            // true call V() and draw nothing.
            if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
               composer.V();
            } else {
               SPOCurrentFragment sPOCurrentFragment = (SPOCurrentFragment) this.target;
               int i = 1;
               ScaffoldComposable.Screen(
                  384, composer, d0.f_2.c(1792694446, new SpoLambdaHost(i, sPOCurrentFragment), composer), false, false);
            }
            return Ja.F_2.a;

         case 1:
            V.t_2 composer2 = (V.t_2) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer2.G()) {
               composer2.V();
            } else {
               // Rebuilt on every draw from the record's current instructionId.
               String str = "Opravdu byl záznam číslo " + ((SpoRecord) this.target).instructionId + "  zrušen pisemným rozkazem?";
               T.b5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            }
            return Ja.F_2.a;

         case 2:
            V.t_2 composer3 = (V.t_2) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer3.G()) {
               composer3.V();
            } else {
               // Passes an empty string as the second argument, unlike the "Search" and "Clear"
               // contents.
               T.A1.b((v0.f_2) this.target, "", null, 0L, composer3, 48, 12);
            }
            return Ja.F_2.a;

         case 3:
            V.t_2 composer4 = (V.t_2) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer4.G()) {
               composer4.V();
            } else {
               LocationsFragment locationsFragment = (LocationsFragment) this.target;
               // Same layout call as branch 0, but with a different key and SpoLambdaHost
               // argument.
               ScaffoldComposable.Screen(
                  384, composer4, d0.f_2.c(-755102337, new SpoLambdaHost(4, locationsFragment), composer4), false, false);
            }
            return Ja.F_2.a;

         case 4:
            V.t_2 composer5 = (V.t_2) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer5.G()) {
               composer5.V();
            } else {
               XMLFragment xMLFragment = (XMLFragment) this.target;
               EtcsSyncController etcsSyncController = xMLFragment.getMainViewModel().etcsSyncController;
               // With no controller there is no sync data, so syncState stays null.
               androidx.lifecycle.V_2 syncLiveData = etcsSyncController != null ? etcsSyncController.syncLiveData : null;
               // Keep b0 and r(false) paired around the conditional read so both paths make the
               // same calls.
               composer5.b0(-656482549);
               V.f1 syncState = syncLiveData != null ? helpers.A_2.O(syncLiveData, Boolean.TRUE, composer5, 56) : null;
               composer5.r(false);
               boolean isXmlTtpActivity = xMLFragment.requireActivity() instanceof XmlTTPActivity;
               V.f1 enabledState = a4.a_2.s(xMLFragment.getMainViewModel().status.enabled, composer5);
               z0_2 gpsViewModel = xMLFragment.gpsViewModel;
               V.f1 deviceState = a4.a_2.s(((GPSCOMViewModel) gpsViewModel.getValue()).selectedDevice, composer5);
               V.f1 reconnectingState = a4.a_2.s(((GPSCOMViewModel) gpsViewModel.getValue()).reconnecting, composer5);
               V.f1 filterTypeState = a4.a_2.s(xMLFragment.getMainViewModel().filterState.filterType, composer5);
               V.f1 busyState = a4.a_2.s(((GPSCOMViewModel) gpsViewModel.getValue()).busy, composer5);
               // Logs the filter type every time this branch is drawn.
               FilterType filterType = (FilterType) filterTypeState.getValue();
               StringBuilder sb = new StringBuilder("received filter in dispatchers: ");
               sb.append(filterType);
               Log.d("filtertest", sb.toString());
               // the store is read here, its value is not used
               xMLFragment.getMainViewModel().settings.store.getValue();
               // Reconnecting, busy and enabled are unboxed, so they must never hold null; the
               // sync argument is negated, and it is false when there is no controller.
               BluetoothTestConfig adaptiveComposeData = new BluetoothTestConfig(
                  isXmlTtpActivity,
                  xMLFragment.getXmlViewModel().activityType != ActivityType.NORMAL_XML,
                  (BluetoothDevice) deviceState.getValue(),
                  ((Boolean) reconnectingState.getValue()).booleanValue(),
                  ((Boolean) busyState.getValue()).booleanValue(),
                  ((PrefBooleanSetting) xMLFragment.getMainViewModel().settings.prefSetting.getValue()).getValue(),
                  syncState != null ? !((Boolean) syncState.getValue()).booleanValue() : false,
                  ((Boolean) enabledState.getValue()).booleanValue(),
                  xMLFragment.requireActivity() instanceof XmlTTPActivityA16,
                  (FilterType) filterTypeState.getValue(),
                  xMLFragment.getMainViewModel().activityType
               );
               XmlFragmentUiHandler xmlFragmentUiHandler = new XmlFragmentUiHandler(xMLFragment, 2);
               // A null filter enabled value counts as false.
               Boolean bool = (Boolean) xMLFragment.getMainViewModel().filterState.enabled.d();
               boolean booleanValue = bool != null ? bool.booleanValue() : false;
               ComposeUtilsKt.AdaptiveLayout(adaptiveComposeData, booleanValue, xmlFragmentUiHandler, composer5, 8);
            }
            return Ja.F_2.a;

         case 5:
            V.t_2 composer6 = (V.t_2) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer6.G()) {
               composer6.V();
            } else {
               composer6.b0(265901314);
               Xa.a_2 callback = (Xa.a_2) this.target;
               // A new ForwardingCallback is stored only when callback changed or the slot holds
               // V.n_2.a; otherwise the stored instance is reused across redraws.
               boolean changed = composer6.g(callback);
               Object remembered = composer6.Q();
               if (changed || remembered == V.n_2.a) {
                  remembered = new ForwardingCallback(callback, 5);
                  composer6.l0(remembered);
               }
               Xa.a_2 onClick = (Xa.a_2) remembered;
               composer6.r(false);
               T.J1_2.j(
                  onClick, null, false, null, null, null, null, null, null, ErrorComposables.buttonContent, composer6, 805306368, 510);
            }
            return Ja.F_2.a;

         default:
            V.t_2 composer7 = (V.t_2) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer7.G()) {
               composer7.V();
            } else {
               SPOXMLDetailActivity sPOXMLDetailActivity = (SPOXMLDetailActivity) this.target;
               ScaffoldComposable.Screen(
                  384, composer7, d0.f_2.c(-1819948915, new SpoLambdaHost(6, sPOXMLDetailActivity), composer7), false, false);
            }
            return Ja.F_2.a;
      }
   }
}
