/*
 * Renders the SPO screen body as a Compose function object: a full-size column holding one padded
 * box that shows either a full-screen loader or the record content. Both State values are read
 * during composition, so a change to either one recomposes this content and can swap the loader
 * for the records.
 */
package app.spo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import helpers.LayoutHelpers.FullScreenLoader
import app.spo.records.showSpoRecordContent

class ComposeContentLambda(
    private val controller: ScreenController,
    private val callbacks: SpoCallbacks,
    private val items: State<List<Any>>,
    private val loading: State<Boolean>
) {
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier.Companion.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {

            // weight(1f) gives the box the column's leftover height; as the column's only child it
            // fills the whole column, with 8 dp of padding inside.
            Box(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(8.dp)
            ) {

                // The loader appears only for an empty list while loading; any other
                // combination, an empty finished load included, renders the records.
                if (items.value.isEmpty() && loading.value) {
                    FullScreenLoader()
                } else {
                    // The records are drawn from the controller and callbacks, not from items,
                    // which serves only the loader test above.
                    showSpoRecordContent(
                        controller,
                        callbacks
                    )
                }
            }
        }
    }
}
