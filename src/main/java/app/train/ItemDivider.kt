package app.train

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** The line between two rows of a list. */
@Composable
fun ItemDivider() {
    HorizontalDivider()
}
