package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.vector.ImageVector
import app.files.FileDialogDismiss
import app.speedometer.dialogs.ContentLambda
import uihelpers.ConfirmationDialog

/** Dialogs in lowered form (composer, changed flags), each registering its restart scope. */
object Views {
    /**
     * "Odstranění souboru": [dialogText] with [icon], "Ano" deletes the file, "Ne" or a dismissal keeps it
     * (both through [onDismissRequest]). It restarts through ContentLambda variant 0.
     */
    fun DeleteFileDialog(onDismissRequest: FileDialogDismiss, dialogText: String, icon: ImageVector, composer: Composer?, changed: Int) {
        val restartComposer = composer!!.startRestartGroup(-1204117594)
        composableLambdaInstance(-1204117595, true, @Composable {
            ConfirmationDialog({ onDismissRequest(false) }, { onDismissRequest(true) }, "Odstranění souboru", dialogText, icon)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ContentLambda(onDismissRequest, dialogText, icon, changed))
    }
}
