/*
 * Wraps the close-button content as a Function2 that a dialog host calls with its composer. invoke
 * either skips the group or runs the content as a composable lambda. The content builds the
 * dismiss action from its target and places the button in the top-end corner of a full-size box.
 */
package app.gps2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.prefs.ViewActionsHandler

/**
 * The station camera dialog's content (ContentLambda kind 0, shown by ComposeDialogFragment): a
 * full-size frame whose close button dismisses the dialog through ViewActionsHandler kind 4.
 */
class DialogContentLambda(val kind: Int, val target: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change bits report nothing changed and the composer is skipping, the group is
        // skipped and the earlier content stays.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composableLambdaInstance(-1593785187, true, @Composable { content() }).invoke(composer, 0)
        }
    }

    @Composable
    private fun content() {
        // The target must be a ComposeDialogFragment, otherwise the cast throws during
        // composition; a new handler is made on each recomposition.
        val close = ViewActionsHandler(4, target as ComposeDialogFragment)
        Box(modifier = Modifier.fillMaxSize()) {
            IconButton(onClick = { close.invoke() }, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = "Zavřít")
            }
        }
    }
}
