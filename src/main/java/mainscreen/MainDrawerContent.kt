/*
 * Adapts MainDrawer to a (Composer, Int) function. invoke forwards the six captured values and the
 * composer, and passes the stored changed mask, with its lowest bit set, through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainscreen

import androidx.compose.material3.DrawerState as a1_2
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import app.spo.ui.ViewActionLambda
import nightmode.NightModeState
import androidx.navigation.NavHostController as I_2
import app.gps2.DelegatingLambda
import app.main.callbacks.ThemeProvider

class MainDrawerContent(
    val navController: I_2,
    val drawerState: a1_2,
    val nightMode: NightModeState,
    val themeProvider: ThemeProvider,
    val updateOfflineTrains: ViewActionLambda,
    val onClearSearch: DelegatingLambda,
    val changed: Int
) : Function2<t_2, Int, Unit> {
    override fun invoke(p1: t_2, p2: Int) {
        // For example, a stored mask of 6 reaches updateChangedFlags as 7.
        MainDrawer(
            navController,
            drawerState,
            nightMode,
            themeProvider,
            updateOfflineTrains,
            onClearSearch,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
