package app.settings.logs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

object SendButton : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the label is set; every other content argument is null, zero or false.
            T.b5_2.b(
                "ODESLAT", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }
}
