package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import infosection.InfoSection

/** A dialog's titled block (app.screen.DialogContentLambda's second kind), under the name its caller gives it. */
object ConnectionRepository {
    /** The title over its content, as an info section (selnevo.TitledContentLambda's), in modifier. */
    @Composable
    fun TitledContent(title: String, content: String, modifier: Modifier) {
        Column(modifier = modifier) { InfoSection(title, content) }
    }
}
