/*
 * Passes request body bytes straight to the codec's sink without framing; close detaches its
 * timeout and sets the codec state to 3.
 */
package http1

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout
import java.io.IOException

/** Writes a request body straight to the connection's sink. */
class RequestBodySink(val connection: Http1ExchangeCodec) : Sink {
    val timeout = ForwardingTimeout(connection.sink.timeout())
    var closed: Boolean = false

    override fun timeout(): Timeout = timeout

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        val size = source.size
        // Rejects a negative byteCount or one larger than the buffer holds, such as 100 bytes
        // asked of a 60-byte buffer.
        if (byteCount < 0L || 0L > size || size < byteCount) {
            throw ArrayIndexOutOfBoundsException()
        }
        connection.sink.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        if (closed) return
        connection.sink.flush()
    }

    /**
     * Unlike the chunked sink, closing writes no terminator bytes.
     */
    override fun close() {
        if (closed) return
        closed = true
        // Detach this sink's timeout from the underlying one.
        val oldDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        connection.state = 3
    }
}
