package app.garmin.ui

import androidx.compose.runtime.MutableState

/** Sets a dialog flag to a fixed value chosen by [kind]. */
class DialogVisibilitySetter(
    val kind: Int,
    val delegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 writes true; kinds 1, 2 and any other kind write false.
        when (kind) {
            0 -> delegate.value = true
            1 -> delegate.value = false
            2 -> delegate.value = false
            else -> delegate.value = false
        }
    }
}
