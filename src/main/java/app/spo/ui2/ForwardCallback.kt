/*
 * Adapts a callback returning any value into a Function0 returning Unit. Every kind takes the same
 * path: it invokes the callback once and drops its result.
 */
package app.spo.ui2

internal class ForwardCallback(private val callback: Function0<Any?>, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // onDeselectAll
            0 -> callback.invoke()
            // onClick
            1 -> callback.invoke()
            // onDeleteSavedFiles
            2 -> callback.invoke()
            // onConfirmation
            3 -> callback.invoke()
            // onClick
            else -> callback.invoke()
        }
    }
}
