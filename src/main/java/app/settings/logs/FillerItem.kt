package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object FillerItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Redraws the same fixed content whenever skipping is not allowed; nothing here
            // varies.
            composer.skipToGroupEnd()
        } else {
            D.d_2.a(composer, androidx.compose.foundation.layout.c_2.e(i0.n_2.b, 12))
        }
    }
}
