/*
 * Registers six screens on a NavGraphBuilder when invoked. For each screen, composableRoute gets
 * the builder, a fixed title string and a ComposableLambdaImpl. Each ComposableLambdaImpl is built
 * with its own fixed key, true, and a content object that captures the subset of this class's view
 * models, flags, navigation controller and callbacks that the screen needs. The class only stores
 * what it was given and passes it on, and nothing is read back or changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainscreen

import androidx.compose.runtime.MutableState as j0_2
import renveza.RenveZaActions
import android.content.Context
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.main.compose.MainDestination
import mainactions.LogoutAction
import androidx.navigation.NavGraphBuilder as G_2
import androidx.navigation.NavHostController as I_2

/**
 * Constructor values are held as-is and shared by reference between the content objects built in
 * invoke.
 */
class AppNavGraph(
    val searchFragmentViewModel: SearchFragmentViewModel,
    val settingsViewModel: SettingsFragmentViewModel,
    val offlineEnabled: Boolean,
    val actions: RenveZaActions,
    val spoViewmodel: SPOTracksViewModel,
    val navController: I_2,
    val trainOffline: List<*>,
    val gpsMainScreenViewModel: GPSMainScreenViewModel,
    val gpsComTestViewModel: GPSComTestViewModel,
    val logout: LogoutAction,
    val context: Context,
    val displayDeleteFilesDialog: j0_2<Boolean>
) : Function1<G_2, Unit> {
    override fun invoke(p1: G_2) {
        MainDestination.SEARCH
        // On the first screen, Train receives both fragment view models, the offline flag, the
        // actions and the SPO view model.
        composableRoute(
            p1,
            "J\u00edzdn\u00ed \u0159\u00e1dy",
            ComposableLambdaImpl(
                668536147,
                true,
                Train(
                    searchFragmentViewModel,
                    settingsViewModel,
                    offlineEnabled,
                    actions,
                    spoViewmodel
                )
            )
        )
        // ReverseCountdownState takes the controller, the literal 0 and the search view model, in
        // that constructor order.
        composableRoute(
            p1,
            "N\u00e1pov\u011bda",
            ComposableLambdaImpl(
                -793379766,
                true,
                ReverseCountdownState(
                    navController,
                    0,
                    searchFragmentViewModel
                )
            )
        )
        composableRoute(
            p1,
            "O Aplikaci",
            ComposableLambdaImpl(
                758274763,
                true,
                SpeedometerChangeListener(navController, searchFragmentViewModel)
            )
        )
        // The saved-records content is the only one given trainOffline.
        composableRoute(
            p1,
            "Ulo\u017een\u00e9 z\u00e1znamy",
            ComposableLambdaImpl(
                -1985038004,
                true,
                SavedRecordsLambda(
                    navController,
                    searchFragmentViewModel,
                    trainOffline,
                    actions
                )
            )
        )
        // Both GPS view models go only to this screen.
        composableRoute(
            p1,
            "GPSCOM Connect",
            ComposableLambdaImpl(
                -433383475,
                true,
                GpsConnectLambda(
                    navController,
                    searchFragmentViewModel,
                    gpsMainScreenViewModel,
                    gpsComTestViewModel
                )
            )
        )
        // Only the settings content receives logout, context and the delete-files dialog state,
        // along with the settings view model that Train also gets.
        composableRoute(
            p1,
            "Nastaven\u00ed",
            ComposableLambdaImpl(
                1118271054,
                true,
                SettingsLambda(
                    navController,
                    searchFragmentViewModel,
                    settingsViewModel,
                    logout,
                    context,
                    displayDeleteFilesDialog
                )
            )
        )
    }
}
