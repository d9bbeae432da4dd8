package app.spo.ui

/**
 * The owner producer of a fragment's view-model lazy (ScreenshotsFragment's kind 9): it hands back
 * the fragment itself, whose store, factory and extras the view model uses.
 */
class SwitchedProducer(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = owner
}
