/*
 * Lazy-list item content that renders ColorResolver.NightModeSection with viewModel, callbacks and
 * a NightModeState built from context. It skips its group when the composer is skipping and the
 * masked changed flags equal 16.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import android.content.Context
import app.callbacks.ActivityCallbacks
import app.spo.pdf.ColorResolver
import nightmode.NightModeState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class SettingsItem(
    val viewModel: SettingsFragmentViewModel,
    val context: Context
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Initialized to null and never reassigned here, so NightModeSection always receives null for
     * this argument.
     */
    val callbacks: ActivityCallbacks? = null

    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Built anew on each composition that is not skipped, since it is not remembered.
            val nightModeState = NightModeState(context)
            ColorResolver.NightModeSection(viewModel, callbacks, nightModeState, composer, 520, 0)
        }
    }
}
