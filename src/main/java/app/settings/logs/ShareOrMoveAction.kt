/*
 * Click action that branches on kind. For 0, it shares subject as a log file through a chooser,
 * using argument as the Context. For any other kind, it calls subject as a function, passing
 * argument as its string.
 */
package app.settings.logs

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

class ShareOrMoveAction(
    val subject: Any,
    val kind: Int,
    val argument: Any
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val logFile = subject as File
                val context = argument as Context
                // A missing file returns quietly, with no chooser and no log entry.
                if (!logFile.exists()) return
                try {
                    // The authority is the package name plus ".provider". getUriForFile throws if
                    // no provider with that authority covers the file, and the catch below handles
                    // that.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", logFile)
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        // For a file named a.log, the subject reads "App Logs - a.log".
                        putExtra(Intent.EXTRA_SUBJECT, "App Logs - ${logFile.name}")
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // Grants the receiving app read access to the content URI, which it could
                        // not open otherwise.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, "Send logs using:"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    android.util.Log.e("ShareLog", "shareLogFile: " + e.message)
                }
            }
            else -> {
                val moveUp = subject as Function1<String, Unit>
                val vehicle = argument as String
                moveUp.invoke(vehicle)
            }
        }
    }
}
