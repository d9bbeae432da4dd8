package app.snackbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The main screen's menu button's content (app.spo.ui.ActionLambda kind 2): the menu icon. */
object SnackbarSingletons {
    val buttonLabel: @Composable () -> Unit = { Icon(Icons.Filled.Menu, contentDescription = "Menu") }
}
