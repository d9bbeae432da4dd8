/*
 * Reads the body until the underlying source reports end of stream, which ends the codec's body.
 */
package http1

import okio.Buffer

/** An HTTP message body terminated by the end of the underlying stream. */
class UnknownLengthSource(connection: Http1ExchangeCodec) :
    AbstractSource(connection) {

    var inputExhausted: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        // Once the end has been seen, reads return -1 without touching the connection again.
        if (inputExhausted) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            inputExhausted = true
            endSource()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return
        // Closing before the end of the stream still ends the codec's body.
        if (!inputExhausted) endSource()
        closed = true
    }
}
