/*
 * Callback that calls actions.onOpenSpo only when showSearchSection is true, always returning
 * Unit.
 */
package app.search2

class ConditionalCallback(private val showSearchSection: Boolean, private val actions: SearchScreenActions) : () -> Any? {
    override fun invoke(): Any? {
        val u = Unit
        if (showSearchSection) actions.onOpenSpo()
        return u
    }
}
