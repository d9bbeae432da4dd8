/*
 * Saves a captured bitmap once PixelCopy finishes. On success it writes the bitmap as a JPEG into
 * the activity's files directory under a timestamped screenshot_ name, the same prefix the
 * fragment scans for and the pattern ScreenshotData parses, and then shows a ViewNotice over the
 * content view.
 */
package app.bugreport.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.View
import app.notice.ViewNotice
import app.process.HeaderFirebaseUiController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenshotCopyListener(
    val controller: HeaderFirebaseUiController,
    val bitmap: Bitmap,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        // 0 is PixelCopy.SUCCESS; any other result writes nothing.
        if (result == 0) {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Names are precise only to the second, so two captures within one second share a file
            // and the later one overwrites the earlier.
            val fileName = "screenshot_" + timeStamp + ".jpg"
            val activity = controller.activity as Activity
            val file = File(activity.filesDir, fileName)
            try {
                FileOutputStream(file).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                val anchorView = activity.findViewById<View>(android.R.id.content)
                ViewNotice.from(anchorView).show()
                file.absolutePath
            } catch (e: IOException) {
                // When the write fails, the stack trace is printed and no notice is shown.
                e.printStackTrace()
            }
        }
    }

}
