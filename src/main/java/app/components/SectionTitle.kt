/*
 * Draws a bold heading in the blue colour resource, with 8 dp padding at the sides and 12 dp above
 * and below. An overload takes an explicit Composer; it draws the same heading through a
 * composable lambda.
 */
package app.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/** A bold section heading in the app's blue. */
@Composable
fun SectionTitle(text: String) {
    // The typography sets the base style. The explicit bold weight and colour resource take
    // precedence over the style's own weight and colour.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
        color = colorResource(R.color.color_cdt_blue_night_white),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/** SectionTitle as lowered code calls it, with the composer and its changed flags. */
@JvmName("SectionTitleLowered")
fun SectionTitle(text: String, composer: Composer, changed: Int) {
    composableLambdaInstance(-1123510412, true, @Composable { SectionTitle(text) }).invoke(composer, 0)
}
