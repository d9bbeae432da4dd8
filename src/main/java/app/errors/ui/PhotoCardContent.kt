/*
 * Renders the body of one screenshot card: a timestamp caption, the screenshot image and an
 * editable comment field. The `expanded` flag chooses the layout, with the image either stacked
 * above the field at full width or placed beside it in a row. Each edit goes from the field into a
 * remembered text state, then into the shared refreshCounter, then into the screenshot's own
 * comment, in that order.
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
 * Holds only the screenshot, the layout flag and the shared counter, so a new instance can be
 * built on every recomposition. The edited text lives in the composition slot, not in this object.
 */
internal class PhotoCardContent(
    private val photo: ScreenshotData,
    private val expanded: Boolean,
    private val refreshCounter: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        PhotoCaption(text = "Snímek: ${photo.formatTimestamp()}")
        // Seeded from photo.comment only on the first composition at this call site. Later
        // recompositions keep the edited text instead of reading the comment again.
        val titleState = remember { mutableStateOf(photo.comment) }

        if (expanded) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                // A full-width column stacks the image above the title field.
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
                    // The callback first updates the visible text. It then writes a new
                    // millisecond-based value to refreshCounter so that anything reading it
                    // recomposes, and finally stores the text on the screenshot object.
                    PhotoTitleField(
                        title = titleState.value,
                        onTitleChanged = {
                            titleState.value = it
                            refreshCounter.intValue = System.currentTimeMillis().toInt()
                            photo.comment = it
                        },
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                // The image takes 35% of the row's width. On a 400dp row that is 140dp including
                // its 8dp padding, and the Row leaves the remaining 260dp for the column after it.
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
                    PhotoTitleField(
                        title = titleState.value,
                        onTitleChanged = {
                            titleState.value = it
                            refreshCounter.intValue = System.currentTimeMillis().toInt()
                            photo.comment = it
                        },
                    )
                }
            }
        }
    }
}
