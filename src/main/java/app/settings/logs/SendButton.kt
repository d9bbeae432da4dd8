/*
 * Row content that shows the fixed text "ODESLAT", wrapped in a composable lambda with key 0 and
 * invoked with changed 0. The group is skipped when the composer is skipping and the masked
 * changed flags equal 16.
 */
package app.settings.logs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object SendButton : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composableLambdaInstance(0, true, @Composable { Text("ODESLAT") }).invoke(composer, 0)
        }
    }
}
