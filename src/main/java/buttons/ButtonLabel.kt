/*
 * Lays out an optional loading indicator and the text in one vertically centred row. Only the
 * indicator's presence and the text's weight change with the two flags.
 */
package buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.melterel.etd.evmerio.test.R

/** A button's label: a spinner before the text while loading, the text in bold when highlighted. */
@Composable
fun ButtonLabel(text: String, isLoading: Boolean, isHighlighted: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (isLoading) {
            // The 20 dp indicator has 8 dp of end padding, so while loading the label is 28 dp
            // wider before the text starts.
            CircularProgressIndicator(
                modifier = Modifier.padding(end = 8.dp).size(20.dp),
                color = colorResource(R.color.color_cdt_blue_night_white),
                strokeWidth = 2.dp,
            )
        }
        // The text size stays 20 sp in every state; only its weight follows isHighlighted.
        Text(
            text = text,
            color = colorResource(R.color.textcolor),
            fontSize = 20.sp,
            fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
