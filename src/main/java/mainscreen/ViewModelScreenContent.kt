/*
 * Adapts MainScaffold to a (Composer, Int) function. invoke forwards the nine captured values in
 * field order, then the composer and the stored changed mask with its lowest bit set, run through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainscreen

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import mainactions.LogoutAction
import nightmode.NightModeState

/**
 * The fields are read-only references, so every invoke passes the same view model, night-mode and
 * logout objects to MainScaffold.
 */
class ViewModelScreenContent(
    val sharedViewModel: SharedViewModel,
    val settingsViewModel: SettingsFragmentViewModel,
    val searchViewModel: SearchFragmentViewModel,
    val adminViewModel: AdminViewModel,
    val spoViewmodel: SPOTracksViewModel,
    val gpsMainScreenViewModel: GPSMainScreenViewModel,
    val gpsComTestViewModel: GPSComTestViewModel,
    val nightMode: NightModeState,
    val logout: LogoutAction,
    val changed: Int
) : Function2<t_2, Int, Unit> {
    override fun invoke(p1: t_2, p2: Int) {
        // A stored mask of 0 reaches updateChangedFlags as 1, and a mask of 1 stays 1.
        MainScaffold(
            sharedViewModel,
            settingsViewModel,
            searchViewModel,
            adminViewModel,
            spoViewmodel,
            gpsMainScreenViewModel,
            gpsComTestViewModel,
            nightMode,
            logout,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
