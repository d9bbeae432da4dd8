package bluetooth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/**
 * One entry of the SPO line filter: the label, highlighted when selected, with a check mark when
 * every record under it is active. Clicking selects it while it has content.
 */
@Composable
fun ActionRow(label: String, isSelected: Boolean, isEnabled: Boolean, hasContent: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) colorResource(R.color.gray_select) else Color.Transparent)
            .clickable(enabled = hasContent, onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = colorResource(R.color.textcolor), modifier = Modifier.weight(1f))
        if (isEnabled) Icon(Icons.Filled.CheckCircle, null, tint = colorResource(R.color.colorGreenDark))
    }
}
