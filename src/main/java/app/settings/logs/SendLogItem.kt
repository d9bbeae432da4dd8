/*
 * Lazy-list item content that shows SectionTitle with the fixed text "Odeslání logu" and changed
 * 6. It skips its group when the composer is skipping and the masked changed flags equal 16.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.components.SectionTitle

object SendLogItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SectionTitle("Odeslání logu", composer, 6)
        }
    }
}
