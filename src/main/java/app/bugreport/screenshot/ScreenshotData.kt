/*
 * Pairs a saved screenshot file with its decoded bitmap and a user comment, and turns the capture
 * time in the file name into a short display string. Equality and hashing cover all three fields,
 * so the comment takes part in list lookups and removals.
 */
package app.bugreport.screenshot

import android.graphics.Bitmap
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenshotData(
    val file: File,
    val bitmap: Bitmap
) {
    // Capture time taken from the file name, or "N/A" when it has none
    val timestamp: String
        get() {
            // Only names of the exact form screenshot_, then eight digits, an underscore, six
            // digits and .jpg, match; any other name falls through to N/A.
            val matchResult = Regex("screenshot_(\\d{8}_\\d{6})\\.jpg").find(file.name)
            val captured = matchResult?.groups?.get(1)?.value
            val date = if (captured != null) {
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(captured)
            } else {
                null
            }
            val time = date?.time ?: 0L
            return if (time == 0L) {
                "N/A"
            } else {
                SimpleDateFormat("dd.MM HH:mm", Locale.getDefault()).format(Date(time))
            }
        }

    var comment: String = ""

    fun formatTimestamp(): String = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ScreenshotData) {
            return false
        }
        if (this.file != other.file) {
            return false
        }
        if (this.bitmap != other.bitmap) {
            return false
        }
        if (this.comment != other.comment) {
            return false
        }
        return true
    }

    /**
     * The comment is mutable, so this hash changes whenever the comment is edited.
     */
    override fun hashCode(): Int {
        var result = (file.hashCode() * 31 + bitmap.hashCode()) * 31
        result += comment.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenshotData(file=$file, bitmap=$bitmap, comment=$comment)"
    }

}
