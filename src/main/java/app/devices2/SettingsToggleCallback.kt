/*
 * Maps a switch value onto one of three view model settings and mirrors it into a Compose state
 * first.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import app.ui.station.VisualMode

class SettingsToggleCallback(
    val viewModel: SettingsFragmentViewModel?,
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                // True maps to NORMAL and false to PDF. Unlike the other kinds, this kind needs a
                // non-null view model.
                state.value = if (value) VisualMode.NORMAL else VisualMode.PDF
                viewModel!!.setVisualType(state.value as VisualMode)
            }
            1 -> {
                state.value = value
                viewModel?.setBlockPosts(value)
            }
            else -> {
                state.value = value
                viewModel?.setAxleDivider(value)
            }
        }
    }
}
