package app.main.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.station.RailwayLabel

/**
 * Content of an SPO row in the timetable: the label's name and the texts of its active SPO
 * records; a tap hands the row to [onSpoClick].
 */
@Composable
fun MainComposeContent(item: RailwayLabel, onSpoClick: (RailwayLabel) -> Unit) {
    Column(Modifier.clickable { onSpoClick(item) }) {
        Text(item.labelName)
        item.spoInfo.records.filter { it.isActive }.forEach { record ->
            Text(record.text)
        }
    }
}
