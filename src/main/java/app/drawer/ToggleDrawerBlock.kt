package app.drawer

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/** Opens the drawer when it is closed and closes it otherwise (the main screen's menu button, SwitchedCallback kind 3). */
class ToggleDrawerBlock(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (drawerState.isClosed) drawerState.open() else drawerState.close()
    }
}
