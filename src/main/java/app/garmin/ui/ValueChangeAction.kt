/*
 * Forwards a value to the callback after casting it: kind 0 requires a Boolean and every other
 * kind a String, so a wrong type throws ClassCastException.
 */
package app.garmin.ui

class ValueChangeAction(
    private val kind: Int,
    private val callback: (Any) -> Unit,
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> callback(value as Boolean)
            1 -> callback(value as String)
            else -> callback(value as String)
        }
    }
}
