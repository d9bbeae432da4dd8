package app.garmin.ui

import androidx.compose.runtime.MutableState

/** Sets a state flag to a fixed value chosen by [kind]. */
class ValueSetter(
    val kind: Int,
    val delegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 2 write false; kind 3 and every other kind write true.
        delegate.value = when (kind) {
            0 -> false
            1 -> false
            2 -> false
            3 -> true
            else -> true
        }
    }
}
