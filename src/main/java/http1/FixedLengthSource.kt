/*
 * Reads exactly the declared number of body bytes, ending the codec's body when the count reaches
 * zero, and treats an early end of stream as a protocol error.
 */
package http1

import httputil.Util
import okio.Buffer
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/** An HTTP body with a fixed length specified in advance. */
class FixedLengthSource(
    val connection2: Http1ExchangeCodec,
    var bytesRemaining: Long
) : AbstractSource(connection2) {

    init {
        // An empty body ends right away, so the codec state advances without any read.
        if (bytesRemaining == 0L) {
            endSource()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // Capped at bytesRemaining so no bytes past this body are taken; with 10 remaining and
        // byteCount 8192, at most 10 bytes are read.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            connection2.connection.noNewExchanges() // The server didn't supply the promised content length.
            val e = ProtocolException("unexpected end of stream")
            endSource()
            throw e
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            endSource()
        }
        return read
    }

    override fun close() {
        if (closed) return
        // Leftover bytes go to Util.discard; if it returns false, the connection takes no new
        // exchanges.
        if (bytesRemaining != 0L && !Util.discard(
                this, TimeUnit.MILLISECONDS)) {
            connection2.connection.noNewExchanges() // Unread bytes remain!
            endSource()
        }
        closed = true
    }
}
