/*
 * Reads a response body from the codec's source. endSource moves the codec from state 5 to 6 when
 * the body ends or a read fails. Subclasses decide when the body has ended and manage closed.
 */
package http1

import okio.Buffer
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout
import java.io.IOException

/** Base for HTTP/1 body sources; a failed read ends the body. */
abstract class AbstractSource(val connection: Http1ExchangeCodec) :
    Source {

    var closed: Boolean = false
    /**
     * Wraps the codec source's timeout so endSource can later detach this body from it.
     */
    val timeout: ForwardingTimeout = ForwardingTimeout(connection.source.timeout())

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return connection.source.read(sink, byteCount)
        } catch (e: IOException) {
            connection.connection.noNewExchanges()
            endSource()
            throw e
        }
    }

    override fun timeout(): Timeout = timeout

    fun endSource() {
        val toDetach = connection
        val state = toDetach.state
        // A second call returns here; any state other than 5 or 6 throws IllegalStateException.
        if (state == 6) return
        if (state != 5) throw IllegalStateException("state: ${toDetach.state}")

        // Detach this source's timeout from the underlying one.
        val oldDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        toDetach.state = 6
    }
}
