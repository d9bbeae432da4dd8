package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import uihelpers.SettingsContent

/**
 * An item of the settings list, chosen by kind. 0: the displayed elements of the timetable (uihelpers.SettingsContent,
 * whose preview with no view model is LoadingItem).
 */
class SpoDetailContentLambda(val kind: Int, val viewModel: SettingsFragmentViewModel) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SettingsContent(viewModel, composer, 8, 0)
        }
    }
}
