@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.selection

import app.spo.pdf.themeSwitch
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags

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
        themeSwitch(updateChangedFlags(changedFlags or 1), composer, onToggle, checked)
    }
}
