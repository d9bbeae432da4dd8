package app.search2

/** Writes the given value into the captured state (carrier code, end flag or track number, depending on kind). */
class FieldSetter(private val kind: Int, private val state: androidx.compose.runtime.MutableState<Any?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kinds 0, 1 and any above 2 store a String, and kind 2 stores a Boolean. The cast runs
        // before the write, so a wrong type leaves the state unchanged.
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> state.value = value as Boolean
            else -> state.value = value as String
        }
    }
}
