/*
 * Applies a title edit exactly as PhotoNoteChanged does. It sets the field's text state, bumps
 * refreshCounter with the current time truncated to Int, then assigns the text to photo.comment.
 */
package app.errors.ui

import app.bugreport.screenshot.ScreenshotData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PhotoTitleChanged(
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
