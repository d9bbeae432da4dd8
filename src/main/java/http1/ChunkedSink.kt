/*
 * Writes a request body in chunked framing to the codec's sink; close writes the terminating chunk
 * and sets the codec state to 3.
 */
package http1

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout
import java.io.IOException

/** An HTTP body with alternating chunk sizes and chunk bodies. */
class ChunkedSink(val connection: Http1ExchangeCodec) : Sink {
    val timeout = ForwardingTimeout(connection.sink.timeout())
    var closed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        // A zero-size chunk would mark the end of the body, so empty writes emit nothing.
        if (byteCount == 0L) return
        // For example, 26 bytes are written as 1a, CRLF, the 26 bytes, then CRLF.
        connection.sink.writeHexadecimalUnsignedLong(byteCount)
        with (connection.sink) {
            writeUtf8("\r\n")
            write(source, byteCount)
            writeUtf8("\r\n")
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun flush() {
        if (closed) return
        connection.sink.flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        // The zero-size last chunk followed by the blank line that ends an empty trailer section.
        connection.sink.writeUtf8("0\r\n\r\n")
        // Detach this sink's timeout from the underlying one.
        val oldDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        connection.state = 3
    }

    override fun timeout(): Timeout = timeout
}
