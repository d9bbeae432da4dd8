package app.spo.ui

/**
 * The owner producer of a fragment's view-model lazy (SettingsFragment's kind 1): it hands back
 * the fragment itself, whose store, factory and extras the view model uses.
 */
class LazyFragmentProducer(private val fragment: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = fragment
}
