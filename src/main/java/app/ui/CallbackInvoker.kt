/*
 * Wraps a no-argument callback as a Function0; every branch of invoke runs it once, so type does
 * not change what happens.
 */
package app.ui

class CallbackInvoker(
    val callback: () -> Unit,
    val type: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (type) {
            0 -> callback()
            1 -> callback()
            2 -> callback()
            3 -> callback()
            4 -> callback()
            else -> callback()
        }
    }
}
