package app.search2

/** Searches the train when enabled and the train number is numeric. */
class ConditionalSubmitAction(private val enabled: Boolean, private val state: SearchScreenState, private val actions: SearchScreenActions) : () -> Unit {
    override fun invoke() {
        // When disabled, this does nothing.
        if (!enabled) return
        // A non-numeric or overflowing train number is ignored. The HV number is passed on without
        // a length check.
        state.trainNumber.toIntOrNull()?.let { actions.onSearchTrain(it, state.hvNumber) }
    }
}
