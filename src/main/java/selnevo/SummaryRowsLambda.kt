/*
 * Draws a fixed summary row made of three parts: a left block with two labelled numbers split by a
 * divider, an empty gap, and a right block with one red value. Every label and number is a
 * literal, so the row shows the same text wherever it is used. Because it is an object, it is a
 * single shared instance with no state.
 */
package selnevo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.melterel.etd.evmerio.test.R

/** Summary rows of the panel. */
object SummaryRowsLambda : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.4, 0.1 and 0.5 add up to 1, so the three columns split the padded row
            // width 40/10/50. On a 360 dp row, 344 dp remain after 8 dp of padding on each side,
            // giving about 138, 34 and 172 dp.
            Column(
                modifier = Modifier.weight(0.4f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(text = "Potřebná: 104", fontSize = 18.sp)
                HorizontalDivider()
                Text(text = "Skutečná: 102", fontSize = 18.sp)
            }
            // Empty column that only takes up space between the two blocks
            Column(modifier = Modifier.weight(0.1f)) {
            }
            Column(modifier = Modifier.weight(0.5f)) {
                Text(
                    "Chybějící procenta: 2",
                    color = colorResource(R.color.colorRed),
                    fontSize = 18.sp
                )
            }
        }
    }
}
