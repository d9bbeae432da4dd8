package app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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

    /** The SPO dialog's notice (showNotice); its button dismisses it through [onDismiss]. */
    @Composable
    fun noticeView(onDismiss: () -> Unit) {
        AlertDialog(onDismissRequest = onDismiss, confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } })
    }
}
