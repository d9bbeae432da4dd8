/*
 * Lazy-list item content that passes a remembered ResetStateCallback(0) to AppUtils.SettingsScreen
 * with a null first argument. It skips its group when the composer is skipping and the masked
 * changed flags equal 16.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.util.AppUtils
import app.bluetooth.ui.ResetStateCallback

object ActionRowItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered click callback, created once
            composer.startReplaceableGroup(-1163397725)
            var onClick = composer.rememberedValue()
            // A new callback is made only while the slot is empty. Keeping one instance gives
            // SettingsScreen a stable parameter, so it is not seen as changed on every
            // recomposition.
            if (onClick == Composer.Empty) {
                onClick = ResetStateCallback(0)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            AppUtils.SettingsScreen(null, onClick as () -> Unit, composer, 48, 1)
        }
    }
}
