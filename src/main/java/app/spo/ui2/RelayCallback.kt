/*
 * Wraps a callback so it can be passed where a Function0 returning Unit is expected. Each kind,
 * including the fallback, invokes the callback once and discards its result. ButtonContent uses
 * kind 0 for its favourites chip.
 */
package app.spo.ui2

internal class RelayCallback(private val callback: Function0<Any?>, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // onSelectFavourite
            0 -> callback.invoke()
            // onLogoutClick
            1 -> callback.invoke()
            // onDismissRequest
            2 -> callback.invoke()
            // onDismiss
            3 -> callback.invoke()
            // onSelectCompany
            4 -> callback.invoke()
            // onConfirm
            5 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
