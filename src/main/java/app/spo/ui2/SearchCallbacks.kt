/*
 * Turns a one-argument callback into a no-argument action that always passes the fixed value for
 * its kind. It passes a string literal for kind 0, false for 1 and 2, and PrintAction.PRINT
 * otherwise.
 */
package app.spo.ui2

import app.pdf.ui.PrintAction

internal class SearchCallbacks(private val kind: Int, private val callback: Function1<Any?, Unit>) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback.invoke("")
            1 -> callback.invoke(false)
            2 -> callback.invoke(false)
            3 -> callback.invoke(PrintAction.PRINT)
            else -> callback.invoke(PrintAction.PRINT)
        }
    }
}
