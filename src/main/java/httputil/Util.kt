package httputil

import okhttp3.internal.discard
import okio.Source
import java.util.concurrent.TimeUnit

object Util {
    /** OkHttp's timeout for draining a body so its connection can be reused. */
    const val DISCARD_STREAM_TIMEOUT_MILLIS = 100

    /** Reads and drops what is left of [source], waiting at most the discard timeout. */
    fun discard(source: Source, timeUnit: TimeUnit): Boolean =
        source.discard(DISCARD_STREAM_TIMEOUT_MILLIS, timeUnit)
}
