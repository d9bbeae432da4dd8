package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Holds no fields, so one shared instance serves every list that uses it.
 */
object SpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The previous output is reused, which fits because this item reads no inputs.
            composer.skipToGroupEnd()
        } else {
            D.d_2.a(composer, androidx.compose.foundation.layout.c_2.e(i0.n_2.b, 12))
        }
    }
}
