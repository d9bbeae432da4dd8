package app.ui.util

import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.railway.ActivityType
import app.viewmodel2.XmlBaseActivity
import app.config.BluetoothTestConfig
import app.fab.FabButton
import app.station.*
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.filedownload.Train2
import renveza.ComposableHelper
import renveza.RenveZaActions
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import app.bluetooth.BluetoothUi
import app.garmin.ui.CompactLayout
import app.garmin.ui.WideLayout

/** Compose helpers the screens call under this (file class) name. */
object ComposeUtilsKt {
    /** A full-size surface in the theme's background colour holding content. */
    @JvmStatic
    @Composable
    fun ModifiedSurface(modifier: Modifier, content: @Composable () -> Unit) {
        Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }

    /** Content in a box with the given modifier (the locations dialog's body, SpoLambdaHost case 4). */
    @JvmStatic
    @Composable
    fun ModifiedContent(modifier: Modifier, content: @Composable () -> Unit) {
        Box(modifier) { content() }
    }

    /**
     * SPO records as a list (the SPO panel's records, SpoLambdaHost case 1: app.spo.data.SpoRecordList, in a dialog's
     * smaller text for [mode] IN_DIALOG); a tapped record gives its track and number to [onSelect].
     */
    @JvmStatic
    @Composable
    fun RecordList(records: List<app.spo.model.SpoRecord>, mode: app.garmin.ui.XmlPanelMode, onSelect: ((String, String) -> Unit)?) {
        app.spo.data.SpoRecordList(androidx.compose.foundation.lazy.rememberLazyListState(), records,
            mode == app.garmin.ui.XmlPanelMode.IN_DIALOG, {}, null) { track, id -> onSelect?.invoke(track, id) }
    }

    /** Content in a box of its own size (the SPO dialog's body, SpoDialogContent). */
    @JvmStatic
    @Composable
    fun WrapContent(content: @Composable () -> Unit) {
        Box(Modifier.wrapContentSize()) { content() }
    }

    /** A vehicle row as its detail opens it (renveza.DetailCallback kind 1): the row itself, all its columns. */
    @JvmStatic
    fun toDetail(row: app.ui2.DetailRowData): app.ui2.DetailRowData = row

    /**
     * The timetable screen's menu (what ContentLambda kind 4 draws): a tablet (sw600dp) gets its wide
     * layout, a phone its compact one.
     */
    @JvmStatic
    @Composable
    fun AdaptiveLayout(config: BluetoothTestConfig, filterEnabled: Boolean, onEvent: (Any?) -> Unit) {
        if (BluetoothUi.isTablet(LocalContext.current)) WideLayout(config, filterEnabled, onEvent, currentComposer, 0)
        else CompactLayout(config, filterEnabled, onEvent, currentComposer, 0)
    }

    /**
     * The menu the layouts draw: "Menu" opens its entries, and an entry's tap closes it and sends the
     * entry's XmlMenuEvent to onEvent (XmlFragmentUiHandler kind 2).
     */
    @JvmStatic
    @Composable
    fun MenuContent(config: BluetoothTestConfig, onEvent: (Any) -> Unit) {
        var open by remember { mutableStateOf(false) }
        val send: (XmlMenuEvent) -> Unit = { open = false; onEvent(it) }
        // the timetable's activity under the fragment's context wrapper (Hilt); none on the Bluetooth test screen's bar
        val activity = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<XmlBaseActivity>().firstOrNull()
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            if (open) {
                menuItems.forEach { (item, event) -> FabButton(item, false) { send(event) } }
                // Night mode and the map have no XmlMenuEvent: the night mode goes to the activity's themeState
                // (ThemeStateCallback stores it and redraws), the map to its MapVisibilityController (SwitchCallback2 kind 1).
                val night = activity?.status?.isNight() == true
                if (activity != null) FabButton(if (night) DayModeMenuItem.DAY_MODE else NightModeSortMenuItem.NIGHT_MODE, false) {
                    open = false; activity.mainViewModel.liveDataHolder.themeState.value = !night
                }
                if (activity != null && config.activityType == ActivityType.INTEGRATED) FabButton(MapMenuItem.MAP, false) {
                    open = false
                    val map = activity.mainViewModel.mapVisibilityController
                    map.showMap(map.mapVisibility.value == false)
                }
                // The entries without a menu item of their own (hurry-up, reload, pages, report obligations).
                menuActions.forEach { (label, event) ->
                    SmallFloatingActionButton(onClick = { send(event) }, modifier = Modifier.padding(4.dp)) {
                        Text(label, Modifier.padding(horizontal = 12.dp))
                    }
                }
            }
            SmallFloatingActionButton(onClick = { open = !open }, modifier = Modifier.padding(4.dp)) {
                Text("Menu", Modifier.padding(horizontal = 12.dp))
            }
        }
    }

    /**
     * A found train's timetable buttons (PDF, XML, as its files are), in lowered form: uihelpers' export buttons;
     * restarts through ComposableHelper (kind 0).
     */
    @JvmStatic
    fun TrainActionButtons(train: Train2, actions: RenveZaActions, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1166392204)
        composableLambdaInstance(-1166392203, true, @Composable {
            uihelpers.ExportIconButtons(uihelpers.TrainOfflineUIData(train), actions)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ComposableHelper(changed, 0, train, actions))
    }

    /**
     * The highlighted floating button of a menu entry, in lowered form: a tap hands the entry to onFabClick;
     * restarts through ComposableHelper (kind 2).
     */
    @JvmStatic
    fun PrimaryActionButton(item: MenuItem2, onFabClick: (MenuItem2) -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1166392202)
        composableLambdaInstance(-1166392201, true, @Composable {
            FabButton(item, true) { onFabClick(item) }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ComposableHelper(changed, 2, item, onFabClick))
    }

    private val menuItems: List<Pair<MenuItem2, XmlMenuEvent>> = listOf(
        NightModeSortMenuItem.SORTING to ToggleSortOrder,
        CrossingMenuItem.CROSSINGS to ShowCrossingList,
        LayoutMenuItem.SECTION to ShowSectionDialog,
        LayoutMenuItem.LAYOUT_CHANGE to ShowLayoutRatioDialog,
        MapMenuItem.ZST to ShowZstDialog,
        DayModeMenuItem.TRAIN_DOCUMENTATION to ShowVd,
        GpsMenuItem.GPS to ToggleGpsConnection,
        BluetoothMenuItem.BLUETOOTH to ShowGarminDialog,
        // the SPO button the timetable's FAB row always shows (DeviceFabMenuContent): the SPO dialog
        SpoMenuItem.SPO to ShowSpoTest,
    )

    private val menuActions: List<Pair<String, XmlMenuEvent>> = listOf(
        "Zrychlená obnova" to ToggleHurryUp,
        "Načíst znovu" to ReloadRows,
        "Strana 1" to FirstPageClicked,
        "Strana 2" to SecondPageClicked,
        "Strana 3" to ThirdPageClicked,
        "Ohlašovací povinnost" to ToggleReportObligations,
    )
}

