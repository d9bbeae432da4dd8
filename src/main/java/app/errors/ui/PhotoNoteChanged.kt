/*
 * Callback object that applies one edit of a screenshot comment. It updates the displayed text
 * state, writes a new millisecond-derived value to refreshCounter, then stores the text on the
 * screenshot.
 */
package app.errors.ui

import app.bugreport.screenshot.ScreenshotData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PhotoNoteChanged(
    private val photo: ScreenshotData,
    private val titleState: MutableState<String>,
    private val refreshCounter: MutableIntState,
) : Function1<String, Unit> {
    override fun invoke(title: String) {
        titleState.value = title
        refreshCounter.intValue = System.currentTimeMillis().toInt()
        photo.comment = title
    }
}
