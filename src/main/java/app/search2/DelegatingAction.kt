package app.search2

/** Invokes the wrapped callback (dismiss, device disconnect, close or click, depending on kind). */
class DelegatingAction(private val callback: () -> Unit, private val kind: Int) : () -> Unit {
    /**
     * Every kind, including unknown ones, runs the same callback, so kind does not change
     * behaviour.
     */
    override fun invoke() {
        when (kind) {
            0, 1, 2 -> callback()
            else -> callback()
        }
    }
}
