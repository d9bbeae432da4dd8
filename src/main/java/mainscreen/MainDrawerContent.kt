package mainscreen

import T.a1_2
import V.t_2
import V.u_2
import android.support.v4.media.session.a_2
import app.spo.ui.ViewActionLambda
import nightmode.NightModeState
import q2.I_2
import app.gps2.DelegatingLambda
import app.main.callbacks.ThemeProvider

/**
 * Holds the drawer arguments so a_2.h can be called with only a composer.
 */
class MainDrawerContent(
    val navController: I_2,
    val drawerState: a1_2,
    val nightMode: NightModeState,
    val themeProvider: ThemeProvider,
    val updateOfflineTrains: ViewActionLambda,
    val onClearSearch: DelegatingLambda,
    val changed: Int
) : Function2<t_2, Int, Unit> {
    /**
     * p2 is ignored. changed has its lowest bit forced on, so 4 becomes 5.
     */
    override fun invoke(p1: t_2, p2: Int) {
        a_2.h(
            navController,
            drawerState,
            nightMode,
            themeProvider,
            updateOfflineTrains,
            onClearSearch,
            p1,
            u_2.a0(changed or 1)
        )
    }
}
