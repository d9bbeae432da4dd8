package app.search2

import androidx.compose.runtime.MutableState

/** Sets a dialog or picker flag; [kind] decides whether it is switched on or off. */
class FlagSetter(
    val kind: Int,
    val delegate: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Kinds 0 and 2 switch the flag on. Kind 1 and every unknown kind switch it off.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                delegate.value = true
            }
            1 -> {
                delegate.value = false
            }
            2 -> {
                delegate.value = true
            }
            else -> {
                delegate.value = false
            }
        }
    }
}
