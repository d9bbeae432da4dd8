package app.ui.selection

/**
 * Calls [onToggle] with the negation of [value].
 */
class ToggleNegationAction(
    val onToggle: (Boolean) -> Unit,
    val value: Boolean
) : Function0<Unit> {

    override fun invoke() {
        // value is fixed at construction, so repeated calls pass the same negation.
        onToggle(!value)
    }
}
