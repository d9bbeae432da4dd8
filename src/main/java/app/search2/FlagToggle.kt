package app.search2

import androidx.compose.runtime.MutableState

/** Shows or hides a screen part by its flag; [kind] decides the new value. */
class FlagToggle(
    val kind: Int,
    val delegate: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Only kind 0 hides the part. Kinds 1 to 3 and every unknown kind show it.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                delegate.value = false
            }
            1 -> {
                delegate.value = true
            }
            2 -> {
                delegate.value = true
            }
            3 -> {
                delegate.value = true
            }
            else -> {
                delegate.value = true
            }
        }
    }
}
