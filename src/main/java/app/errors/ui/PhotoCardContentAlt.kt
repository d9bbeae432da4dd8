/*
 * Draws the same screenshot card body as PhotoCardContent: caption, image and comment field,
 * stacked or side by side depending on `expanded`. Instead of inline lambdas, it passes edits to
 * the named callback classes PhotoTitleChanged and PhotoNoteChanged. Each of these updates the
 * remembered text, bumps refreshCounter and sets photo.comment. PhotoListItem composes this
 * variant.
 */
package app.errors.ui

import app.bugreport.screenshot.ScreenshotData
import app.spo.data.drawPdfBitmapPage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

/**
 * Cheap to recreate on each recomposition. The comment text survives because remember is tied to
 * the call position in the composition.
 */
internal class PhotoCardContentAlt(
    private val photo: ScreenshotData,
    private val expanded: Boolean,
    private val refreshCounter: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        PhotoCaption(text = "Snímek: ${photo.formatTimestamp()}")
        // The initial value is read from photo.comment once. Both callback objects receive this
        // same state, so typed text shows immediately in either layout.
        val titleState = remember { mutableStateOf(photo.comment) }

        if (expanded) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    drawPdfBitmapPage(
                        photo.bitmap.asImageBitmap(),
                        "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                    )
                    // A new PhotoTitleChanged is built on each recomposition. It holds the same
                    // state objects, so its behaviour is the same from one instance to the next.
                    PhotoTitleField(
                        title = titleState.value,
                        onTitleChanged = PhotoTitleChanged(photo, titleState, refreshCounter),
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                // A narrow image at 35% of the row's available width. The Column that follows
                // fills whatever width the Row has left.
                drawPdfBitmapPage(
                    photo.bitmap.asImageBitmap(),
                    "",
                    modifier = Modifier
                        .fillMaxWidth(0.35f)
                        .padding(8.dp),
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    // The collapsed layout uses PhotoNoteChanged, whose invoke performs the same
                    // three writes as PhotoTitleChanged.
                    PhotoTitleField(
                        title = titleState.value,
                        onTitleChanged = PhotoNoteChanged(photo, titleState, refreshCounter),
                    )
                }
            }
        }
    }
}
