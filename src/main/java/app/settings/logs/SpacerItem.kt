/*
 * Lazy-list item content that draws a 12.dp vertical Spacer through a composable lambda with key
 * 0, invoked with changed 0.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            // skipToGroupEnd keeps the slots from the last composition, so the Spacer already
            // placed stays as it was.
            composer.skipToGroupEnd()
        } else {
            composableLambdaInstance(0, true, @Composable { Spacer(Modifier.height(12.dp)) }).invoke(composer, 0)
        }
    }
}
