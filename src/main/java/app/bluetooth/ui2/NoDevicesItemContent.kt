/*
 * Draws the empty-list placeholder text with 32 dp above and below, in the textcolor resource and
 * the theme's bodyMedium style. Its LazyItemScope receiver ties calls to a lazy list item.
 */
package app.bluetooth.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

@Composable
fun LazyItemScope.NoDevicesItemContent() {
    Text(
        text = "No devices found",
        modifier = Modifier
            .padding(vertical = 32.dp),
        color = colorResource(R.color.textcolor),
        style = MaterialTheme.typography.bodyMedium
    )
}
