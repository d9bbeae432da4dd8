/*
 * Draws one tappable contact row: the icon on the left, then the label above the value, all in the
 * app's text colour.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/** One contact on the contact cards: its icon, what it is (label) and the number or address (value); a tap runs onClick. */
@Composable
fun ContactItem(icon: ImageVector, label: String, value: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 4 dp padding is part of the tap area.
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is reused as the icon's content description, so accessibility services read
        // the same text shown beside it.
        Icon(imageVector = icon, contentDescription = label, tint = colorResource(R.color.textcolor))
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = label, color = colorResource(R.color.textcolor))
            Text(text = value, color = colorResource(R.color.textcolor))
        }
    }
}
