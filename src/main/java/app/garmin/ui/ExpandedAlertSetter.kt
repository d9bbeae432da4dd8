package app.garmin.ui

import androidx.compose.runtime.MutableState

/** Clears a state flag; every [kind] sets it to false. */
class ExpandedAlertSetter(
    val kind: Int,
    val delegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // All branches are identical, so kind never changes the result.
        when (kind) {
            0 -> delegate.value = false
            1 -> delegate.value = false
            else -> delegate.value = false
        }
    }
}
