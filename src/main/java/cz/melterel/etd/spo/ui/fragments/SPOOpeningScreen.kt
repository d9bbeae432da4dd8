package cz.melterel.etd.spo.ui.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * The SPO records valid where the train is now (SPOCurrentFragment): each position of the ride
 * goes to [currentViewModel], which keeps the records whose nearest point is under 1000 m,
 * nearest first; they are listed here.
 */
@Composable
fun SPOOpeningScreen(xmlttpViewModel: MainXMLTTPViewModel, currentViewModel: SPOCurrentByLocationsViewModel) {
    val position by xmlttpViewModel.fileOpenedSender.positionEvent.observeAsState()
    LaunchedEffect(position) {
        position?.let { currentViewModel.updateLocation(it.location) }
    }
    val records by currentViewModel.recordsFlowView.collectAsState()
    if (records.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(16.dp)) {
            Text("Pro pojížděný úsek trati není vydán žádný pokyn v SPO")
        }
    } else {
        LazyColumn(Modifier.fillMaxSize()) {
            items(records) { record ->
                Column(Modifier.padding(8.dp)) {
                    Text("${record.trackSection}: ${record.startLocation} - ${record.endLocation}")
                    Text(record.text)
                }
            }
        }
    }
}
