package mainscreen

import V.t_2
import V.u_2
import renveza.RenveZaActions
import android.support.v4.media.session.a_2
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import mainactions.LogoutAction
import q2.I_2

/**
 * Captures every argument a_2.k needs so it can be invoked later with only a composer.
 */
class MainScreenContent(
    val navController: I_2,
    val enabled: Boolean,
    val actions: RenveZaActions,
    val settingsViewModel: SettingsFragmentViewModel,
    val searchFragmentViewModel: SearchFragmentViewModel,
    val adminViewModel: AdminViewModel,
    val gpsMainScreenViewModel: GPSMainScreenViewModel,
    val gpsComTestViewModel: GPSComTestViewModel,
    val trainOffline: List<*>,
    val logout: LogoutAction,
    val spoViewmodel: SPOTracksViewModel,
    val changed: Int,
    val changed1: Int
) : Function2<t_2, Int, Unit> {
    /**
     * p2 is ignored. The stored changed values are used instead.
     */
    override fun invoke(p1: t_2, p2: Int) {
        // Only changed gets its lowest bit forced on before u_2.a0. Example: 6 becomes 7, while
        // changed1 passes through unchanged.
        a_2.k(
            navController,
            enabled,
            actions,
            settingsViewModel,
            searchFragmentViewModel,
            adminViewModel,
            gpsMainScreenViewModel,
            gpsComTestViewModel,
            trainOffline,
            logout,
            spoViewmodel,
            p1,
            u_2.a0(changed or 1),
            u_2.a0(changed1)
        )
    }
}
