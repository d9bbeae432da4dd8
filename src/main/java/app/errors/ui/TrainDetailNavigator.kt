package app.errors.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.settings.logs.ScreenContentLambda
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.components.SectionTitle
import app.compose.util.restartGroup
import app.spo.ui2.BinaryActionLambda
import spo.pdf.PdfDialogCallback

/** Composables that lowered code reaches under this name (the first commit's merged class). */
object TrainDetailNavigator {

    /**
     * A part given only its modifier (lowered; restarts through app.settings.logs.ScreenContentLambda kind 3). The
     * first commit names it only in that restart scope and nothing tells what it holds: it lays out an empty box.
     */
    @JvmStatic
    fun Content(modifier: Modifier, composer: Composer, changed: Int) {
        val restarted = composer.startRestartGroup(-1460119811)
        composableLambdaInstance(-1460119812, true, @Composable { Box(modifier) }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(ScreenContentLambda(changed, 3, modifier))
    }

    /** The section title "Odeslání hlášení" (lowered; restarts through app.spo.ui2.BinaryActionLambda's one-argument form). */
    @JvmStatic
    fun showText(changed: Int, composer: Composer) =
        restartGroup(composer, 1826270150, BinaryActionLambda(changed)) { SectionTitle("Odeslání hlášení") }

    /**
     * A delete button handing its tap to [onClick] (lowered; restarts through spo.pdf.PdfDialogCallback variant 1). The
     * first commit names it only in that restart scope.
     */
    @JvmStatic
    fun DeleteButton(onClick: () -> Unit, composer: Composer, changed: Int) =
        restartGroup(composer, 1826270152, PdfDialogCallback(changed, 1, onClick)) {
            IconButton(onClick = onClick) { Icon(Icons.Filled.Delete, null) }
        }
}
