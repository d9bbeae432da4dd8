package app.snackbar

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The main screen's menu button (app.spo.ui.ActionLambda kind 2); [kind] 3 opens the drawer in [scope]. */
class SnackbarLambda(private val scope: CoroutineScope, private val kind: Int, private val drawerState: DrawerState) : () -> Unit {
    override fun invoke() {
        scope.launch { drawerState.open() }
    }
}
