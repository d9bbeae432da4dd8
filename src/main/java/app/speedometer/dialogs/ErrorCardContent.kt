/*
 * Builds the content of an error card: a "Chyba" heading, the given message and one button that
 * calls onClick. ErrorCardContent returns a new ColumnScope lambda that captures text and onClick.
 * The caller must place that lambda inside its own column-scoped container, and nothing is
 * composed until that container runs it. Inside, a padded column stacks its children 16 dp apart
 * and centres them horizontally.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.melterel.etd.evmerio.test.R

fun ErrorCardContent(
    text: String,
    onClick: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(24.dp)

    val titleStyle = MaterialTheme.typography.titleLarge

    val styleHeading = titleStyle.copy(fontSize = 26.sp, fontWeight = FontWeight.Black)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading keeps titleLarge's other attributes but is enlarged to 26 sp with Black
        // weight.
        Text(
            text = "Chyba",
            color = MaterialTheme.colorScheme.onSurface,
            style = styleHeading,
        )
        // The message is centred and drawn in onSurfaceVariant, so it sits under the heading in a
        // quieter color than the title.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Because this button is the only weighted child, weight(1f) lets it span the full
            // row. Its height is fixed at 48 dp, and its label comes from ErrorCardButtonContent.
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.color_cdt_blue_button),
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
                content = ErrorCardButtonContent,
            )
        }
    }
}
