/*
 * Lazy-list item content that hands viewModel and a remembered ViewActionLambda(1, callbacks) to
 * AppUtils.SettingsScreen. The lambda lives in the composition and is rebuilt only when callbacks
 * changes, so SettingsScreen sees one instance between those changes.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.spo.ui.ViewActionLambda
import app.transport.BackendRegistry
import app.util.AppUtils
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class SettingsCallbackItem(
    val viewModel: SettingsFragmentViewModel,
    val callbacks: BackendRegistry
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Callback is recreated only when the callbacks instance changes
            composer.startReplaceableGroup(-139433953)
            // changed compares callbacks by equals with the value stored last time and also writes
            // it into its own slot. It must therefore run on every composition, before
            // rememberedValue, to keep the slot order the same.
            val callbacksChanged = composer.changed(callbacks)
            var settingsCallback = composer.rememberedValue()
            // On the first composition the slot is Composer.Empty. Later, a different callbacks
            // value also forces a new lambda, so the stored one never keeps an old registry.
            if (callbacksChanged || settingsCallback == Composer.Empty) {
                settingsCallback = ViewActionLambda(1, callbacks)
                composer.updateRememberedValue(settingsCallback)
            }
            composer.endReplaceableGroup()
            AppUtils.SettingsScreen(
                viewModel,
                settingsCallback as () -> Unit,
                composer,
                8,
                0
            )
        }
    }
}
