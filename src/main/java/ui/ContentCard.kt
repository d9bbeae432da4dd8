/*
 * Wraps caller content in a full-width, rounded Material 3 card filled with the theme's
 * surfaceVariant colour, with the content laid out as a padded column.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A rounded card across the width, holding a column of help or detail content. */
@Composable
fun ContentCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier is applied first, then full width and the 8 dp outer margin.
    Card(
        modifier = modifier.fillMaxWidth().padding(8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // 16 dp inner padding keeps the ColumnScope content off the card's edges.
        Column(Modifier.padding(16.dp), content = content)
    }
}
