package app.ui.selection

import app.spo.pdf.themeSwitch
import V.t_2
import V.u_2

/**
 * Content slot that shows [themeSwitch].
 *
 * @param onToggle themeSwitch's onToggle parameter
 * @param checked the current checked state
 */
class ToggleSwitchContent(
    val changedFlags: Int,
    val onToggle: (Boolean) -> Unit,
    val checked: Boolean
) : Function2<t_2, Int, Unit> {

    override fun invoke(composer: t_2, changed: Int) {
        // Flags come first here, unlike the other slots; bit 0 is forced on and changed is
        // ignored.
        themeSwitch(u_2.a0(changedFlags or 1), composer, onToggle, checked)
    }
}
