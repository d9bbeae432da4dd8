/*
 * Draws a bold, primary-coloured, full-width section title padded by 8 dp. An overload takes an
 * explicit Composer and changed flags; it wraps the composable version in a composable lambda and
 * invokes it, so both draw the same header.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Section headers of the Compose screens. */
object Headers {
    /** A section's bold title line. */
    @Composable
    fun SectionHeader(text: String) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth().padding(8.dp)
        )
    }

    /** SectionHeader for lowered callers. */
    @JvmStatic
    @JvmName("SectionHeaderLowered")
    fun SectionHeader(text: String, composer: Composer, changed: Int) {
        // The constant key gives this lambda its own group. The caller's changed flags are passed
        // through as given.
        composableLambdaInstance(-1201554710, true, @Composable { SectionHeader(text) }).invoke(composer, changed)
    }
}
