/*
 * Every level method goes through write, which always logs to logcat. Only once init has set the
 * directory does it also append a timestamped line to that day's file, so before init lines reach
 * logcat alone. The top-level log helpers tag each line with the caller's simple class name.
 */
package cz.melterel.etd.model.logger

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log: each line goes to logcat and to a daily file under files/logs, the files that the
 * settings screen lists and shares.
 */
object Logger {

    private var logDir: File? = null

    fun init(context: Context) {
        logDir = File(context.filesDir, "logs").apply { mkdirs() }
    }

    fun i(tag: String, message: String) = write("I", tag, message) { Log.i(tag, message) }

    fun d(tag: String, message: String) = write("D", tag, message) { Log.d(tag, message) }

    fun e(tag: String, message: String) = write("E", tag, message) { Log.e(tag, message) }

    fun log(tag: String, message: String) = i(tag, message)

    fun userInput(message: String) = i("UserInput", message)

    fun logDeviceInfo(context: Context) {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        i("DeviceInfo", "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT}), app $version")
    }

    /**
     * Synchronized so lines from several threads do not interleave in the file; an I/O failure in
     * appendText throws to the caller.
     */
    @Synchronized
    private fun write(level: String, tag: String, message: String, logcat: () -> Unit) {
        logcat()
        val dir = logDir ?: return
        val now = Date()
        // One file per local day, named from yyyy-MM-dd; the file name and the line's time both
        // come from the same now.
        val file = File(dir, "log_" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt")
        file.appendText(SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " $level/$tag: $message\n")
    }
}

/** Logs a message under the caller's class name. */
@JvmName("logAs")
fun Any.log(message: String) = Logger.i(this::class.java.simpleName, message)

fun log(obj: Any, message: String) = obj.log(message)
