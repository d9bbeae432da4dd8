package http1

import okhttp3.internal.connection.RealConnection
import okio.BufferedSink
import okio.BufferedSource

/**
 * The state of OkHttp's internal HTTP/1 exchange codec that this package's body sources and sinks
 * read and write (OkHttp keeps these members private): the connection, its source and sink, and
 * the body state (3 = request body written, 5 = reading response body, 6 = closed).
 */
class Http1ExchangeCodec(
    val connection: RealConnection,
    val source: BufferedSource,
    val sink: BufferedSink
) {
    var state = 0
}

/** Stops the connection from taking new exchanges (OkHttp's internal RealConnection.noNewExchanges). */
fun RealConnection.noNewExchanges() {
    synchronized(this) { noNewExchanges = true }
}
