/*
 * Lazy-list item content that renders ColorResolver.NightModeSection with its first three
 * arguments null, unless the composer is skipping and the masked changed flags equal 16.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.spo.pdf.ColorResolver

object EmptyStateItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ColorResolver.NightModeSection(null, null, null, composer, 0, 7)
        }
    }
}
