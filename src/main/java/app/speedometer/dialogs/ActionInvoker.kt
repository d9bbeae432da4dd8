/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package app.speedometer.dialogs

class ActionInvoker(
    private val action: Function0<Unit>,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        action(
        )
    }
}
