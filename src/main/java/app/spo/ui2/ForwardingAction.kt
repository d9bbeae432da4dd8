package app.spo.ui2

/** Calls [action]; every [kind] behaves the same. */
class ForwardingAction(val action: () -> Unit, val kind: Int) : () -> Unit {
    /**
     * Runs action with nothing before or after it.
     */
    override operator fun invoke() = action()
}
