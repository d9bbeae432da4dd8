/*
 * Draws a card body in one of two modes chosen by kind, and is itself a ColumnScope content
 * function in the same way as DeviceCard. The no-argument constructor gives kind 0, a progress
 * view with a fixed title and text. The list constructor gives kind 1, a list followed by the
 * caller's composable. The primary constructor takes items and content as Any, so Content's casts
 * rely on kind matching them: kind 0 needs two Strings, and any other kind needs a List and a
 * composable, or a ClassCastException is thrown.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ItemsCard(
    val kind: Int,
    val items:Any,
    val content: Any
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Preset for the removal progress view: items holds the title and content holds the
     * description.
     */
    constructor() : this(0, "Odebrání TJŘ", "Probíhá odebrání uložených TJŘ")

    /**
     * Only this constructor and the no-argument one keep kind and the argument types consistent.
     */
    constructor(items: List<*>, content: @Composable () -> Unit) : this(1, items, content)

    /**
     * The scope and the caller's change flags are ignored, as in DeviceCard.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        composableLambdaInstance(0, true, @Composable { Content() }).invoke(composer, 0)
    }

    @Composable
    private fun Content() {
        when (kind) {
            // kind 0 holds the title and the text, kind 1 a list and the card's further content
            0 -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                // The title is drawn at 26 sp with the heaviest weight, which overrides
                // titleLarge's own size and weight.
                Text (
                    text = items as String,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 26.sp, fontWeight = FontWeight.Black)
                )
                // No progress value is given, so the bar runs in indeterminate mode; clipping to 4
                // dp corners on an 8 dp height rounds its ends fully.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
                // The centred description sits below the bar in the variant text colour.
                Text (
                    text = content as String,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            else -> {
                // Both the list and the caller's composable emit straight into the caller's
                // column, one after the other.
                ItemList(items as List<*>)
                (content as @Composable () -> Unit)()
            }
        }
    }
}
