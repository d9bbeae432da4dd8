/*
 * Adapts a callback to the (Any?) -> Unit shape and ignores the value it receives: kind 0 passes
 * true and every other kind passes FabClick.
 */
package app.speedometer.dialogs

import events.FabClick

class DialogCallback(
    val kind: Int,
    val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        when(kind) {
            0 -> callback(true)
            else -> {
                callback(FabClick)
            } }
    }
}
