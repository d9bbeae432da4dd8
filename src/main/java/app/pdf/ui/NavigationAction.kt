/*
 * No-argument action that calls its callback with CanceledListener for kind 0, or with
 * NavigationDirection.BACKWARD for any other kind.
 */
package app.pdf.ui

import app.bugreport.screenshot.NavigationDirection

class NavigationAction(
    val kind: Int,
    val callback: Function1<Any?, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> clickFab()
            else -> navigateBack()
        }
    }

    fun navigateBack() {
        callback.invoke(NavigationDirection.BACKWARD)
    }

    fun clickFab() {
        callback.invoke(CanceledListener)
    }
}
