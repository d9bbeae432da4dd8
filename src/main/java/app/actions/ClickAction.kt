package app.actions

import app.norravex.NorraVexFormState

/** A click, chosen by kind. 7: the VD station button opens the vehicle form's station list. */
class ClickAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (target as NorraVexFormState).stationListOpen.value = true
        }
    }
}
