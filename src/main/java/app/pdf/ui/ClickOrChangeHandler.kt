/*
 * Adapts a one-argument callback by kind: kind 0 takes a MenuItem2 and sends DataSource instead,
 * while other kinds forward the argument cast to String.
 */
package app.pdf.ui

import app.station.MenuItem2

class ClickOrChangeHandler(
    val kind: Int,
    val callback: Function1<Any?, Unit>,
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> invoke(it = any as MenuItem2)
            else -> onValueChange(it = any as String)
        }
    }

    fun onValueChange(it: String) {
        callback.invoke(it)
    }

    fun invoke(it: MenuItem2) {
        callback.invoke(DataSource)
    }
}
