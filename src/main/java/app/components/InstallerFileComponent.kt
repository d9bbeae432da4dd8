/*
 * Groups several unrelated single-method callbacks into one class: it reports the app's installer,
 * parses a JSON object into an EncodedFile, forwards dispatches, pads views by system insets,
 * creates a transport component and supplies a default task value. The class has no fields, so the
 * methods share no state and can be called in any order. Each method works only on its arguments,
 * and several simply hand their work to another library call.
 */
package app.components

import A4.Task
import A4.TaskCallback
import F1.ViewInsetsApplier
import F1.WindowInsetsCompat
import F5.ComponentContainer
import F5.ComponentFactory
import I2.DispatchListener
import I2.Entry
import I2.TaskListener
import N5.EncodedFile
import O5.JsonDecoder
import android.content.Context
import android.util.Base64
import android.util.JsonReader
import android.view.View
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import cz.melterel.etd.xmlttp.activities.XMLCargoActivity
import m6.VersionExtractor
import u2.HashUtil
import java.io.IOException

class InstallerFileComponent : VersionExtractor, DispatchListener, JsonDecoder, ViewInsetsApplier, ComponentFactory, TaskCallback {
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // If the package manager reports no installer, the result is an empty string; otherwise
        // the installer name is passed through FirebaseCommonRegistrar.a.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    @Throws(IOException::class)
    override fun readFromJson(jsonReader: JsonReader?): Any? {
        // Reads exactly one JSON object. Keys other than filename and contents are skipped, and a
        // key that repeats keeps its last value.
        jsonReader!!.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (jsonReader.hasNext()) {
            val nextName = jsonReader.nextName()
            if (nextName == "filename") {
                filename = jsonReader.nextString()
                if (filename == null) throw NullPointerException("Null filename")
            } else if (nextName == "contents") {
                contents = Base64.decode(jsonReader.nextString(), 2)
                if (contents == null) {
                    throw NullPointerException("Null contents")
                }
            } else {
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Both fields must be set. If only filename is present, for example, sb becomes "
        // contents" and the exception names that missing field.
        if (filename != null && contents != null) {
            return EncodedFile(filename, contents)
        }
        val sb = StringBuilder()
        if (filename == null) sb.append(" filename")
        if (contents == null) sb.append(" contents")
        throw IllegalStateException(HashUtil.concat("Missing required properties:", sb))
    }

    /**
     * Only the entry is passed on to the listener; the flag is ignored.
     */
    override fun dispatch(listener: TaskListener, entry: Entry?, flag: Boolean) {
        listener.onDispatch(entry)
    }

    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Reads the activity's static field; the value itself is not used
        val state: Int = XMLCargoActivity.staticState
        // Pad the view by the system bar insets
        val systemInsets = insets.mImpl.getInsets(7)
        // The insets are returned unchanged rather than consumed.
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        return insets
    }

    override fun create(container: ComponentContainer): Any? {
        // Creation is handed to TransportRegistrar.c with the same container.
        return TransportRegistrar.c(container)
    }

    override fun getDefaultValue(task: Task<*>?): Any? {
        // Returns -1 for every task, including a null one.
        return -1
    }
}
