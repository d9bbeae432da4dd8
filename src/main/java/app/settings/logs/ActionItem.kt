/*
 * Lazy-list item content that shows DateFormatter.logoutButton with a click callback kept in the
 * composition. When the composer is skipping and the masked changed flags equal 16, the item skips
 * its whole group.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import format.DateFormatter
import app.bluetooth.ui.ResetStateCallback

object ActionItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered click callback, created once
            composer.startReplaceableGroup(1449623692)
            var onClick = composer.rememberedValue()
            // The slot holds Composer.Empty only on the first composition. After that, the stored
            // ResetStateCallback(0) is returned, so the button gets the same instance on each
            // recomposition.
            if (onClick == Composer.Empty) {
                onClick = ResetStateCallback(0)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            DateFormatter.logoutButton(onClick as () -> Unit, composer, 6)
        }
    }
}
