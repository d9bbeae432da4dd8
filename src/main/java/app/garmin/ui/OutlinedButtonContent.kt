/*
 * Supplies outlined button content showing the text "Ne", emitted through a composable lambda
 * unless Compose allows the group to be skipped.
 */
package app.garmin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal class OutlinedButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Uses the same gate as the other button content: with changed = 0b10000 and a skipping
        // composer, the text is not emitted and the group is skipped.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            composableLambdaInstance(0, true, @Composable { Text("Ne") }).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = OutlinedButtonContent()
    }
}
