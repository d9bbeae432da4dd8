package app.callbacks

/**
 * A view model's callback; [kind] 2: the SPO PDF screen's onInteraction (app.spo.ui.ScreenLambda kind 5),
 * which SPOPDFScreenActions carries and the screen never calls; the view model records nothing for it.
 */
class ViewModelCallback(private val kind: Int, @Suppress("unused") private val owner: Any) : () -> Unit {
    override fun invoke() = Unit
}
