/*
 * Fills a disconnect button's row with an icon, an 8 dp gap and a label, with icon and label both
 * tinted from the textcolor resource. The RowScope receiver means it is called inside a Row-scoped
 * slot, which places them in one line.
 */
package app.bluetooth.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.components.ComponentIcons
import cz.melterel.etd.evmerio.test.R

@Composable
fun RowScope.DisconnectButtonContent() {
    Icon(ComponentIcons.disconnect,  "Disconnect",  tint = colorResource(R.color.textcolor))
    Spacer(modifier = Modifier.width(8.dp))
    Text("Odpojit", color = colorResource(R.color.textcolor))
}
