package defaults

/** The action given when a caller passes none (UiActionHandler's no-arg form): it does nothing. */
class DefaultAction private constructor() : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = DefaultAction()
    }
}
