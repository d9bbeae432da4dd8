/*
 * Adapts MainScreen to a (Composer, Int) function by forwarding eleven captured values and the
 * composer. It keeps two change masks: changed gets its lowest bit set before updateChangedFlags,
 * while changed1 passes through updateChangedFlags as stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainscreen

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import renveza.RenveZaActions
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import mainactions.LogoutAction
import androidx.navigation.NavHostController as I_2

/**
 * Field order matches the order of the arguments MainScreen receives, with the composer and the
 * two masks appended after spoViewmodel.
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
    override fun invoke(p1: t_2, p2: Int) {
        // A changed of 4 becomes 5 before updateChangedFlags, while a changed1 of 4 reaches it as
        // 4.
        MainScreen(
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
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
