package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object PaddingItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the caller reports no changes and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            D.d_2.a(composer, androidx.compose.foundation.layout.c_2.e(i0.n_2.b, 12))
        }
    }
}
