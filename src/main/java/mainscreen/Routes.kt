package mainscreen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.gps.GpsScreens
import app.search2.SwitchCallback
import app.timetable.TimetableParser
import app.spo.pdf.ColorResolver
import app.util.AppUtils
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import format.DateFormatter
import mainactions.LogoutAction
import nightmode.NightModeState
import renveza.RenveZaActions
import uihelpers.ConfirmationDialog
import uihelpers.TrainSearchScreen

/** Registers route on the graph with content, a lowered composable lambda of (scope, entry). */
fun composableRoute(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
    builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
}

/**
 * A route's screen as AppNavGraph hands it to ComposableLambdaImpl: a lowered composable of (scope, entry), which
 * draws Content.
 */
abstract class RouteContent : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    abstract fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry)

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composableLambdaInstance(javaClass.name.hashCode(), true, @Composable { Content(scope, entry) }).invoke(composer, 0)
    }
}

/** "Jízdní řády": the train search (online: the search form and its results; offline: the stored trains). */
class Train(
    private val searchFragmentViewModel: SearchFragmentViewModel,
    private val settingsViewModel: SettingsFragmentViewModel,
    private val isOnline: Boolean,
    private val actions: RenveZaActions,
    private val spoViewmodel: SPOTracksViewModel
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TimetableParser.searchRoute(
            searchFragmentViewModel, settingsViewModel, isOnline, !uihelpers.isLargeScreen(), actions, spoViewmodel, currentComposer, 0
        )
    }
}

/** "Nápověda": what each part of the app is for. */
class ReverseCountdownState(
    private val navController: NavHostController,
    private val kind: Int,
    private val searchFragmentViewModel: SearchFragmentViewModel
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TextPage(
            "Jízdní řády: vyhledání vlaku podle čísla vlaku nebo čísla HV a dopravce; výsledek otevře PDF nebo XML jízdní řád.",
            "Uložené záznamy: jízdní řády uložené v zařízení, dostupné i bez připojení.",
            "GPSCOM Connect: připojení Bluetooth GPS přijímače.",
            "Nastavení: zobrazení prvků, noční režim v menu, odhlášení."
        )
    }
}

/** "O Aplikaci": the app's name and version. */
class SpeedometerChangeListener(
    private val navController: NavHostController,
    private val searchFragmentViewModel: SearchFragmentViewModel
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val context = LocalContext.current
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        TextPage(
            context.applicationInfo.loadLabel(context.packageManager).toString(),
            "Verze ${info.versionName}",
            "Elektronický jízdní řád pro strojvedoucí."
        )
    }
}

/** "Uložené záznamy": the trains whose timetables are stored on the device. */
class SavedRecordsLambda(
    private val navController: NavHostController,
    private val searchFragmentViewModel: SearchFragmentViewModel,
    private val trainOffline: List<*>,
    private val actions: RenveZaActions
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Column { TrainSearchScreen(trainOffline.filterIsInstance<app.filedownload.Train2>(), actions) }
    }
}

/** "GPSCOM Connect": choosing and testing the Bluetooth GPS receiver. */
class GpsConnectLambda(
    private val navController: NavHostController,
    private val searchFragmentViewModel: SearchFragmentViewModel,
    private val gpsMainScreenViewModel: GPSMainScreenViewModel,
    private val gpsComTestViewModel: GPSComTestViewModel
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        GpsScreens.GpsMainContent(gpsMainScreenViewModel, gpsComTestViewModel)
    }
}

/**
 * "Nastavení": the day/night mode, the displayed elements, deleting the stored files (asks first) and the logout
 * (asks first).
 */
class SettingsLambda(
    private val navController: NavHostController,
    private val searchFragmentViewModel: SearchFragmentViewModel,
    private val settingsViewModel: SettingsFragmentViewModel,
    private val logout: LogoutAction,
    private val context: Context,
    private val displayDeleteFilesDialog: MutableState<Boolean>
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val askLogout = remember { mutableStateOf(false) }
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            ColorResolver.NightModeSection(settingsViewModel, null, NightModeState(context), currentComposer, 0, 0)
            AppUtils.SettingsScreen(settingsViewModel, { displayDeleteFilesDialog.value = true }, currentComposer, 0, 0)
            DateFormatter.logoutButton({ askLogout.value = true }, currentComposer, 0)
        }
        if (displayDeleteFilesDialog.value) {
            ConfirmationDialog(
                onDismissRequest = { displayDeleteFilesDialog.value = false },
                onConfirmation = SwitchCallback(settingsViewModel, 2, displayDeleteFilesDialog).let { { it(); Unit } },
                dialogTitle = "Vymazání záznamů",
                dialogText = "Opravdu chcete vymazat uložené soubory?",
                icon = Icons.Filled.Delete
            )
        }
        if (askLogout.value) {
            ConfirmationDialog(
                onDismissRequest = { askLogout.value = false },
                onConfirmation = { askLogout.value = false; logout.logout() },
                dialogTitle = "Odhlášení",
                dialogText = "Opravdu se chcete odhlásit?",
                icon = Icons.AutoMirrored.Filled.Logout
            )
        }
    }
}

@Composable
private fun TextPage(vararg lines: String) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        lines.forEach { Text(it) }
    }
}
