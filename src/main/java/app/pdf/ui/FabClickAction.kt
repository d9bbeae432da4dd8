/*
 * Wraps a callback as a no-argument click handler that passes a fixed marker object chosen by the
 * kind given at construction.
 */
package app.pdf.ui

class FabClickAction(
    val kind: Int,
    val callback: Function1<Any?, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kind 0 sends PriveLorListener, any other kind sends Continuation.
            0 -> clickFab()
            else -> clickFabAlternate()
        }
    }

    fun clickFabAlternate() {
        callback.invoke(Continuation)
    }

    fun clickFab() {
        callback.invoke(PriveLorListener)
    }
}
