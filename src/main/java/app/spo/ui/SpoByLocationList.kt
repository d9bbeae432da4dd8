package app.spo.ui

import android.location.Location
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.locations.ui.SpoLocationItem

/**
 * The SPO records' locations (instruction id with its points), each with its distance from
 * [location], the last position (pages 2 and 3 of the locations dialog).
 */
@Composable
fun SpoByLocationList(spoList: List<Pair<String, List<Location>>>, location: Location?) {
    LazyColumn {
        items(spoList) { item ->
            SpoLocationItem(item, location)
        }
    }
}
