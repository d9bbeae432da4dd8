package selnevo

import androidx.compose.runtime.Composable
import infosection.InfoSection

/** Title and detail pair shown as an info section. */
class TitledContentLambda(
    private val title: String,
    private val detail: String?
) : @Composable () -> Unit {
    /**
     * The title and detail are passed through unchanged; detail may be null.
     */
    @Composable
    override operator fun invoke() {
        InfoSection(title, detail)
    }
}
