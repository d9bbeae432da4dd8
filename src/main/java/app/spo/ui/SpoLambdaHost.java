/*
 * Holds composable bodies for several screens, chosen by variant. Variant 0 builds a timetable
 * dialog: it collects view-model flows, filters records by tab and filter type, and passes a
 * ScreenController and callbacks to a scaffold. The other variants render, in turn, visible
 * current records, a reset button, a tinted icon, a tabbed locations list, colored text, and a
 * detail screen with an action dialog. Each branch first tests the change bits and skips its group
 * when Compose allows. Otherwise it remembers its per-position objects inside replaceable groups
 * and calls shared composables.
 */
package app.spo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.compose.util.MaterialCallsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import timetable.TimetableParser;
import format.DateFormatter;
import androidx.compose.ui.res.ColorResources_androidKt;
import app.ui.scaffold.ScaffoldComposableKt;
import app.spo.model.FilterType;
import app.spo.model.SpoRecord;
import app.spo.data.SpoEffectLambda;
import app.spo.data.SpoSuspendEffect;
import app.spo.ui2.FilterCallbackLambda;
import app.settings.logs.SpoDetailContentLambda;
import app.locations.ui.LocationsContent;
import app.locations.ui.LocationsFragment;
import app.garmin.ui.DialogVisibilitySetter;
import app.garmin.ui.StateResetAction;
import app.garmin.ui.XmlPanelMode;
import app.garmin.ui.GarminUiDefaults;
import app.ui.util.ComposeUtilsKt;

import cz.melterel.etd.common.sporeads.SPOReadViewModel;
import cz.melterel.etd.evmerio.test.R;
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity;
import cz.melterel.etd.spo.ui.fragments.SPOCurrentFragment;
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel;
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel;
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel;

import androidx.lifecycle.ViewModelLazy;

import android.os.BaseBundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * One class serves several composable bodies. The variant picks the body and fixes the type owner
 * must have: 0 SpoFragment, 1 SPOCurrentFragment, 2 MutableState, 3 ImageVector, 4
 * LocationsFragment, 5 String, and anything else SPOXMLDetailActivity. A mismatched pair fails
 * with ClassCastException when invoked.
 */
public final class SpoLambdaHost implements Function2 {
    /**
     * Set once at construction; invoke switches on it for every call, so one instance always
     * renders the same body.
     */
    public final int variant;
    public final Object owner;

    public SpoLambdaHost(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Every branch reads o as the Composer and o2 as the change bits, and returns Unit whether or
     * not it composed.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) o;
                // Skips when the masked change bits equal 2 and the composer is skipping: bits 2
                // skip, bits 3 compose.
                if ((((Number) o2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SpoFragment spoFragment = (SpoFragment) this.owner;
                    // Each collected flow becomes Compose state, so a new value from any of these
                    // flows recomposes this body.
                    MutableState recordsState = (MutableState) SnapshotStateKt.collectAsState(SpoFragment.accessRecordsSource(spoFragment).recordsFlow, null, composer, 8, 1);
                    // The lazy is read again for each flow; the view model behind it is the one
                    // instance the lazy holds.
                    ViewModelLazy xmlViewModelLazy = spoFragment.xmlViewModel;
                    State itemsState = SnapshotStateKt.collectAsState(((SPOXMLViewModel) xmlViewModelLazy.getValue()).itemsFlow, null, composer, 8, 1);
                    State extraItemsState = SnapshotStateKt.collectAsState(((SPOXMLViewModel) xmlViewModelLazy.getValue()).extraItemsFlow, null, composer, 8, 1);
                    State timeState = SnapshotStateKt.collectAsState(spoFragment.getMainViewModel().timeHolder.timeFlow, null, composer, 8, 1);
                    State availableFilterState = SnapshotStateKt.collectAsState(((SPOXMLViewModel) xmlViewModelLazy.getValue()).availableFilterTypeFlow, null, composer, 8, 1);
                    State currentFilterState = SnapshotStateKt.collectAsState(((SPOXMLViewModel) xmlViewModelLazy.getValue()).currentFilterTypeFlow, null, composer, 8, 1);
                    MutableState filterStateHolder = (MutableState) SnapshotStateKt.collectAsState(((SPOXMLViewModel) xmlViewModelLazy.getValue()).filterStateFlow, null, composer, 8, 1);
                    BaseBundle arguments = spoFragment.getArguments();
                    // A fragment without arguments, or without the key, behaves as tab 0.
                    int i = arguments != null ? arguments.getInt("initial_tab", 0) : 0;

                    // The tab maps to a file type. Tab 0 gives INITIAL, 1 gives NORMAL and 2 gives
                    // DIFF_DAY. Any other value, such as 5, keeps INITIAL through tabType =
                    // fileType.
                    FileType fileType = FileType.INITIAL;
                    if (i != 0) {
                        FileType tabType = FileType.NORMAL;
                        if (i != 1) {
                            if (i != 2) {
                                tabType = fileType;
                            } else {
                                tabType = FileType.DIFF_DAY;
                            }
                        }
                        fileType = tabType;
                    }
                    FileType readerState = fileType;
                    State readState = SnapshotStateKt.collectAsState(((SPOReadViewModel) spoFragment.readViewModel.getValue()).readFlow, null, composer, 8, 1);

                    // DIFF_DAY shows the available filter type; every other file type shows the
                    // current one.
                    FilterType uiFilterType = readerState == FileType.DIFF_DAY ? (FilterType) availableFilterState.getValue() : (FilterType) currentFilterState.getValue();

                    FilterType selectHelperType = (FilterType) currentFilterState.getValue();
                    // Outside DIFF_DAY, a current filter of NONE filters with NONE. Any other
                    // current filter filters by the available type, not the current one. DIFF_DAY
                    // always filters by the available type. Example: NORMAL with current NONE uses
                    // NONE; NORMAL with another current filter uses the available type.
                    ArrayList filteredRecords = readerState != FileType.DIFF_DAY
                            ? (selectHelperType == FilterType.NONE ? TimetableParser.filterRecords((List) recordsState.getValue(), FilterType.NONE) : TimetableParser.filterRecords((List) recordsState.getValue(), (FilterType) availableFilterState.getValue()))
                            : TimetableParser.filterRecords((List) recordsState.getValue(), (FilterType) availableFilterState.getValue());

                    // Logs the file type, shown filter and record counts before and after
                    // filtering; nothing depends on it.
                    Log.d("SPOXMLDialogFragment", "onCreateView with " + readerState + "  " + uiFilterType + " records: " + ((List) recordsState.getValue()).size() + " - filtered: " + filteredRecords.size());
                    Log.d("SPOXMLDialogFragment", "filter type available: " + availableFilterState.getValue() + " current: " + currentFilterState.getValue());

                    // The seventh argument is true for any nonzero tab, including unmapped ones
                    // that fall back to INITIAL. The time value is unboxed through Number, so it
                    // must not be null.
                    ScreenController state = new ScreenController(filteredRecords, (List) itemsState.getValue(), (List) extraItemsState.getValue(), uiFilterType, (FilterType) availableFilterState.getValue(), readerState, i != 0, ((Number) timeState.getValue()).longValue(), (Boolean) readState.getValue());

                    // The filter-change action captures this pass's filtered list and shown filter
                    // type. The other five callbacks all take variant 0 and the same fragment.
                    SpoCallbacks callbacks = new SpoCallbacks(
                            new SpoFilterChangeAction(spoFragment, filteredRecords, uiFilterType),
                            new SwitchedAction(0, spoFragment),
                            new SwitchedCallback(0, spoFragment),
                            new SwitchedConsumer(0, spoFragment),
                            new SwitchedBiAction(0, spoFragment),
                            new ViewActionLambda(0, spoFragment)
                    );

                    // The records state and the collected filter state go into the dialog content
                    // as its two mutable states.
                    ScaffoldComposableKt.ScaffoldComposable(false, false, (Function2) ComposableLambdaKt.composableLambda(composer, 1843665766, true, new SpoDialogContent(state, callbacks, recordsState, filterStateHolder)), composer, 384);
                }
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) o;
                if ((((Number) o2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    SPOCurrentFragment spoCurrentFragment = (SPOCurrentFragment) this.owner;
                    State currentRecordsState = SnapshotStateKt.collectAsState(((SPOCurrentByLocationsViewModel) spoCurrentFragment.locationsViewModel.getValue()).recordsFlow, null, composer2, 8, 1);
                    // Nothing is drawn unless the display-visible flag is true.
                    if (((Boolean) SnapshotStateKt.collectAsState(((MainXMLTTPViewModel) spoCurrentFragment.mainViewModel.getValue()).displayHolder.visibleFlow, null, composer2, 8, 1).getValue()).booleanValue()) {
                        // Marks every current record as displayed, changing the records in place
                        // on each pass that reaches here.
                        for (Object spoRecord : (List) currentRecordsState.getValue()) {
                            ((SpoRecord) spoRecord).displayed = true;
                        }
                        Log.d("SpoCurrentFragment", "data: " + ((List) currentRecordsState.getValue()));
                        // Empty lists draw nothing. One record gets a detail view; two or more get
                        // a list. The two keyed groups keep those alternatives in separate slots,
                        // and the shared endReplaceableGroup closes whichever one was opened.
                        if (!((List) currentRecordsState.getValue()).isEmpty()) {
                            if (((List) currentRecordsState.getValue()).size() == 1) {
                                composer2.startReplaceableGroup(1917798128);
                                // The callback captures the same first element that RecordDetail
                                // receives on the next line.
                                SpoRecord firstRecord = (SpoRecord) CollectionsKt.first((List) currentRecordsState.getValue());
                                DateFormatter.RecordDetail((SpoRecord) CollectionsKt.first((List) currentRecordsState.getValue()), false, XmlPanelMode.IN_CURRENT_FRAGMENT, true, null, new FilterCallbackLambda(spoCurrentFragment, 0, firstRecord), composer2, 3464, 18);
                            } else {
                                composer2.startReplaceableGroup(1918116653);
                                ComposeUtilsKt.RecordList((List) currentRecordsState.getValue(), XmlPanelMode.IN_CURRENT_FRAGMENT, null, composer2, 56);
                            }
                            composer2.endReplaceableGroup();
                        }
                    }
                }
                return Unit.INSTANCE;

            case 2:
                Composer composer3 = (Composer) o;
                if ((((Number) o2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceableGroup(-935585054);
                    // Composer.Companion.getEmpty() marks an empty slot, so the action is created
                    // only on the first composition at this position and reused afterwards.
                    Object value = composer3.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) {
                        value = new StateResetAction(0, (MutableState) this.owner);
                        composer3.updateRememberedValue(value);
                    }
                    Function0 onClick = (Function0) value;
                    composer3.endReplaceableGroup();
                    // The remembered action is the click handler; the button's content is a fixed
                    // shared value.
                    MaterialCallsKt.button(onClick, GarminUiDefaults.buttonContent, composer3, 48);
                }
                return Unit.INSTANCE;

            case 3:
                Composer composer4 = (Composer) o;
                if ((((Number) o2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The tint comes from the textcolor resource and is read on each composition;
                    // the icon gets an empty content description.
                    long tint = ColorResources_androidKt.colorResource(R.color.textcolor, composer4, 0);
                    MaterialCallsKt.icon((ImageVector) this.owner, "", tint, composer4, 48);
                }
                return Unit.INSTANCE;

            case 4:
                Composer composer5 = (Composer) o;
                if ((((Number) o2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    composer5.startReplaceableGroup(1470897120);
                    Object textValue = composer5.rememberedValue();
                    if (textValue == Composer.Companion.getEmpty()) {
                        // The selected tab index starts at 0 and survives recomposition because it
                        // is stored in the slot.
                        textValue = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
                        composer5.updateRememberedValue(textValue);
                    }
                    MutableState selectedIndex = (MutableState) textValue;
                    composer5.endReplaceableGroup();
                    // Four fixed labels; the selected index points into this list, so its range is
                    // 0 to 3.
                    List list = CollectionsKt.listOf(new String[]{"V\u0161e", "V TJ\u0158", "Doln\u00ed panel", "Sourh"});
                    LocationsFragment fragment = (LocationsFragment) this.owner;
                    // LocationsContent's invoke is composable, with no Function2 bridge: called through one.
                    LocationsContent content = new LocationsContent(fragment, selectedIndex, list);
                    // A stable key ties this lambda's group to the same slot on each
                    // recomposition.
                    ComposeUtilsKt.ModifiedContent(Modifier.Companion, (Function2) ComposableLambdaKt.composableLambda(composer5, 787333482, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                        content.invoke(c, changed.intValue());
                        return Unit.INSTANCE;
                    }), composer5, 54);
                }
                return Unit.INSTANCE;

            case 5:
                Composer screenState = (Composer) o;
                if ((((Number) o2).intValue() & 11) == 2 && screenState.getSkipping()) {
                    screenState.skipToGroupEnd();
                } else {
                    // The owner string is drawn as text in the textcolor resource color.
                    MaterialCallsKt.text((String) this.owner, ColorResources_androidKt.colorResource(R.color.textcolor, screenState, 0), screenState, 0);
                }
                return Unit.INSTANCE;

            default:
                Composer composer6 = (Composer) o;
                int changed = ((Number) o2).intValue();

                if ((changed & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    composer6.startReplaceableGroup(2065404307);
                    Object remembered = composer6.rememberedValue();

                    Object defaultValue = Composer.Companion.getEmpty();

                    if (remembered == defaultValue) {
                        // Dialog visibility starts false and is kept in the slot, so it survives
                        // recomposition.
                        remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composer6.updateRememberedValue(remembered);
                    }
                    MutableState mutableState = (MutableState) remembered;
                    composer6.endReplaceableGroup();

                    SPOXMLDetailActivity activity = (SPOXMLDetailActivity) this.owner;

                    // Keyed on Unit, the effect starts once when this body enters composition and
                    // is not restarted by recomposition. It receives the activity and the
                    // visibility state.
                    EffectsKt.LaunchedEffect(Unit.INSTANCE, new SpoEffectLambda(activity, mutableState, null), composer6, 6);

                    // Reading the state here makes any change to it recompose this body and update
                    // the dialog.
                    boolean isVisible = ((Boolean) mutableState.getValue()).booleanValue();

                    composer6.startReplaceableGroup(2065417379);
                    Object compositionLocal = composer6.rememberedValue();

                    if (compositionLocal == defaultValue) {
                        // The dismiss action wraps the same visibility state and, like it, is
                        // created only when the slot is empty.
                        DialogVisibilitySetter action = new DialogVisibilitySetter(3, mutableState);
                        composer6.updateRememberedValue(action);
                        compositionLocal = action;
                    }

                    Function0 onDismiss = (Function0) compositionLocal;
                    composer6.endReplaceableGroup();

                    // The dialog's visibility follows the state read above; it uses the remembered
                    // dismiss action and a new suspend effect bound to the activity.
                    MaterialCallsKt.actionDialog(isVisible, onDismiss, new SpoSuspendEffect(activity, null), composer6, 560);

                    // The scaffold content is a keyed composable lambda built from variant 2 and
                    // the activity.
                    MaterialCallsKt.scaffold((kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer6, -163009892, true, new SpoDetailContentLambda(2, activity)), composer6, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
