package app.spo.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.station.RailCrossStationItem
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel

/**
 * Label of a level-crossing row in the timetable: the crossing's name and the texts of the active
 * SPO records (slow-speed restrictions) at it. [lambda] shows a message dialog by string id.
 */
@Composable
fun CrossingLabelWidget(item: RailCrossStationItem, spoViewModel: SPOXMLViewModel, lambda: (Int) -> Unit) {
    Column {
        Text(item.railCrossName)
        item.itemList.orEmpty().filter { it.isActive }.forEach { record ->
            Text(record.text)
        }
    }
}
