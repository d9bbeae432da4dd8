package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A text-only action ("Zavřít bez seznámení"): smaller text when [small], bold when [bold],
 * clickable while [enabled].
 */
@Composable
fun TextActionButton(text: String, small: Boolean, bold: Boolean, enabled: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.padding(8.dp)) {
        Text(
            text = text,
            fontSize = if (small) 16.sp else 20.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
