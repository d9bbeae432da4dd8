package app.locations.ui

import androidx.compose.runtime.Composable
import app.spo.ui2.CrossingLabelWidget
import app.ui.station.RailCrossStationItem
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel

/** Label of a level-crossing row in the D3 timetable: the same content as the normal row's label. */
@Composable
fun CrossingD3LabelWidget(item: RailCrossStationItem, spoViewModel: SPOXMLViewModel, lambda: (Int) -> Unit) {
    CrossingLabelWidget(item = item, spoViewModel = spoViewModel, lambda = lambda)
}
