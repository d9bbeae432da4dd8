package app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.vector.ImageVector

/** Shared parts of the PDF screen's Compose content. */
object CommonUi {
    /** The icon of an SPO/TJŘ button when records are available. */
    fun activeIcon(): ImageVector = Icons.Filled.Info

    /** Shown when the SPO dialog is to close: nothing is drawn and [onClose] runs once. */
    @Composable
    fun closeView(onClose: () -> Any?) {
        LaunchedEffect(Unit) { onClose() }
    }
}
