/*
 * Registers the main screen's navigation routes and defines what each one draws. composableRoute
 * calls a ComposableLambda with the composer of the ongoing composition. RouteContent has the same
 * lowered shape, (scope, entry, composer, changed), and runs its Content through a composable
 * lambda. Each screen class overrides only Content and takes its view models, flags and state from
 * its constructor.
 */
package mainscreen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.contact.ContactContent
import app.contact.HelpDeskContent
import app.gps.GpsScreens
import app.search2.SwitchCallback
import helpers.LayoutHelpers
import app.transport.BackendRegistry
import app.timetable.TimetableParser
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import mainactions.LogoutAction
import renveza.RenveZaActions
import uihelpers.ConfirmationDialog
import uihelpers.TrainSearchScreen

/** Registers route on the graph with content, a lowered composable lambda of (scope, entry). */
fun composableRoute(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
    // Inside the navigation composable, the receiver this is the AnimatedContentScope.
    // currentComposer is the composer running this lambda, and 0 as changed tells the callee
    // nothing about which arguments changed.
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
        // The incoming changed bits are ignored, and a new tracked lambda is built on each call.
        // Its group key is the hash of the runtime class name, so each subclass gets its own key
        // while all instances of one subclass share it.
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
        // searchRoute takes the composer and changed bits directly. Its fourth flag is true only
        // when isLargeScreen reports false.
        TimetableParser.searchRoute(
            searchFragmentViewModel, settingsViewModel, isOnline, !uihelpers.isLargeScreen(), actions, spoViewmodel, currentComposer, 0
        )
    }
}

/** "Nápověda": the help desk's contacts (app.contact.HelpDeskContent). */
class ReverseCountdownState(
    private val navController: NavHostController,
    private val kind: Int,
    private val searchFragmentViewModel: SearchFragmentViewModel
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // HelpDeskContent takes no arguments, so this screen looks the same whatever the back
        // stack entry carries.
        HelpDeskContent()
    }
}

/** "O Aplikaci": the contacts (app.contact.ContactContent). */
class SpeedometerChangeListener(
    private val navController: NavHostController,
    private val searchFragmentViewModel: SearchFragmentViewModel
) : RouteContent() {
    @Composable
    override fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContactContent()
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
        // trainOffline is typed List<*>, and filterIsInstance keeps only its Train2 elements. For
        // example, a list of three holding one null shows two trains.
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
 * "Nastavení": the settings list (app.settings.logs.LogFilesLazyListBuilder: the day/night mode, deleting the stored
 * files, the displayed elements, the logout, and the log files to send). Deleting asks first.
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
        // remember without keys builds the registry once while this content stays in composition,
        // so its two callbacks stay the same across recompositions. The first logs out through
        // LogoutAction; the second raises the dialog flag.
        val callbacks = remember { BackendRegistry({ logout.logout() }, { displayDeleteFilesDialog.value = true }) }
        LayoutHelpers.LogFilesList(settingsViewModel, callbacks, context, currentComposer, 0)
        // Reading the state during composition subscribes to it. When the second callback sets it
        // true, this content recomposes and the dialog appears; dismissing sets it false again.
        if (displayDeleteFilesDialog.value) {
            // On confirmation, a SwitchCallback built from the settings view model, kind 2 and
            // this dialog state is invoked, and its result is dropped so the lambda returns Unit.
            ConfirmationDialog(
                onDismissRequest = { displayDeleteFilesDialog.value = false },
                onConfirmation = SwitchCallback(settingsViewModel, 2, displayDeleteFilesDialog).let { { it(); Unit } },
                dialogTitle = "Vymazání záznamů",
                dialogText = "Opravdu chcete vymazat uložené soubory?",
                icon = Icons.Filled.Delete
            )
        }
    }
}
