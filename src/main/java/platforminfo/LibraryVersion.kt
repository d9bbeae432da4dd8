package platforminfo

import android.content.Context

/** A library's name and version, as Firebase's platform info publishes it. */
data class LibraryVersion(val libraryName: String, val version: String)

/** Reads a library's version from the app's context. */
fun interface VersionExtractor {
    fun extract(context: Context): String
}
