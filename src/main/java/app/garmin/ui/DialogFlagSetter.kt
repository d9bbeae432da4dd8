package app.garmin.ui

import androidx.compose.runtime.MutableState

/** Sets a state flag to a fixed value chosen by [kind]. */
class DialogFlagSetter(
    val kind: Int,
    val delegate: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Kinds 2 and 4 write true; 0, 1, 3 and any other kind write false.
     */
    override fun invoke() {
        when (kind) {
            0 -> delegate.value = false
            1 -> delegate.value = false
            2 -> delegate.value = true
            3 -> delegate.value = false
            4 -> delegate.value = true
            else -> delegate.value = false
        }
    }
}
