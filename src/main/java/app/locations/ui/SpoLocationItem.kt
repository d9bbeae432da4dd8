package app.locations.ui

import android.location.Location
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.spo.pdf.SpoPdfUtil

/**
 * One row of the locations dialog's list (SpoByLocationList): the instruction's number and the
 * distance in metres from [location] to the nearest of its points (none while no position is known).
 */
@Composable
fun SpoLocationItem(item: Pair<String, List<Location>>, location: Location?) {
    val nearest = location?.let { SpoPdfUtil.findNearestLocation(it, item.second) }
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Text(text = item.first, fontWeight = FontWeight.Medium)
        if (location != null && nearest != null) {
            Text(text = "${nearest.distanceTo(location).toInt()} m")
        }
    }
}
