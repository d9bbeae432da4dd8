package app.ui.selection

import app.devices2.SettingsActionCallback
import V.t_2
import V.u_2

class LabelledButtonContent(val enabled: Boolean, val onButtonClick: SettingsActionCallback, val changedFlags: Int) : Function2<t_2, Int, Unit> {

    val labelText: String = "Denní/noční"

    override fun invoke(composer: t_2, changed: Int) {
        // Forwards changedFlags with bit 0 set; the changed argument is ignored.
        LabelledButton(enabled, onButtonClick, composer, u_2.a0(changedFlags or 1))
    }
}
