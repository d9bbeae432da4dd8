/*
 * No-argument action that calls its callback with a value picked by kind: 0 sends
 * PriveLorListener, 1 sends NavigationDirection.FORWARD, and 2 or any other kind sends the string
 * "Vše".
 */
package app.pdf.ui

import app.bugreport.screenshot.NavigationDirection

class SelectionAction(
    val kind: Int,
    val callback: Function1<Any?, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> clickFab()
            1 -> navigateForward()
            2 -> selectAll()
            else -> resetToAll()
        }
    }

    fun selectAll() {
        callback.invoke("Vše")
    }

    fun navigateForward() {
        callback.invoke(NavigationDirection.FORWARD)
    }

    fun resetToAll() {
        callback.invoke("Vše")
    }

    fun clickFab() {
        callback.invoke(PriveLorListener)
    }
}
