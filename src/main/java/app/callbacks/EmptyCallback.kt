package app.callbacks

/** A callback that does nothing (the SPO PDF screen's close and back in app.spo.ui.ScreenLambda kind 5). */
class EmptyCallback(@Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
