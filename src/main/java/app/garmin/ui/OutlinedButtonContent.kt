package app.garmin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.train.TextComposable

internal class OutlinedButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Emits the label unless the flags mark nothing changed and the composer is skipping. In
        // that case skipToGroupEnd keeps the composition's group structure in step.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            TextComposable("Ne", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every call.
         */
        @JvmField
        val INSTANCE = OutlinedButtonContent()
    }
}
