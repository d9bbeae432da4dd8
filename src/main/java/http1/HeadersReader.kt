/*
 * Reads header lines until a blank line into a Headers object, charging every line against one 256
 * KiB budget that is never reset between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package http1

import okhttp3.Headers
import okhttp3.Headers.Builder as HeadersBuilder
import okio.BufferedSource
import java.io.EOFException

/**
 * Reads headers or trailers.
 */
class HeadersReader(
  val source: BufferedSource
) {
  var headerLimit = 256L * 1024L

  @Throws(EOFException::class)
  fun readHeaders(): Headers {
    val result = HeadersBuilder()
    while (true) {
      val line = source.readUtf8LineStrict(headerLimit)
      headerLimit -= line.length.toLong()
      if (line.isEmpty()) break
      // Searching from index 1 keeps a leading colon out of the split: ":path: /" gives name
      // ":path", while ":x" falls to the next branch with an empty name.
      val index = line.indexOf(':', 1)
      if (index != -1) {
        val name = line.substring(0, index)
        val value = line.substring(index + 1)
        result.addLenient(name, value)
      } else if (line[0] == ':') {
        result.addLenient("", line.substring(1))
      } else {
        result.addLenient("", line)
      }
    }
    return result.build()
  }
}
