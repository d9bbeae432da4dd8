package app.train

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The train's details under the "Informace o vlaku" header: number, departure and arrival with their stations. */
object TrainInfoView {
    @Composable
    fun show(departure: String, arrival: String, origin: String, destination: String, trainNumber: String) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text("Vlak: $trainNumber")
            Text("Odjezd: $departure $origin")
            Text("Příjezd: $arrival $destination")
        }
    }
}
