package cz.melterel.etd.spo.testscreen

import androidx.lifecycle.ViewModel
import cz.melterel.etd.model.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import spotrack.SpoTrack
import spoxml.SpoXmlParser

/** The SPO test screen's view model (TestSPOActivity's TrainUiState): it parses an SPO file. */
class TestSPOViewModelActivity : ViewModel() {
    val repository = SpoTestRepository()

    /** The screen's state for BluetoothScreenLambda (its TestSPOActivity branch): the tracks parsed. */
    val uiState get() = repository.tracks

    class SpoTestRepository {
        /** The tracks of the last file parsed. */
        val tracks = MutableStateFlow<List<SpoTrack>>(emptyList())

        /**
         * Parses [xml], whose root element must be [target] (the schema at [schemaPath] describes
         * it), and logs how long it took from [startTime].
         */
        fun init(schemaPath: String, target: String, xml: String, startTime: Long) {
            require(xml.contains("<$target")) { "Soubor neodpovídá schématu $schemaPath ($target)" }
            tracks.value = SpoXmlParser.parse(startTime, xml)
            Logger.i("TestSPO", "parsed ${tracks.value.sumOf { it.records.size }} records of ${tracks.value.size} tracks in ${System.currentTimeMillis() - startTime} ms")
        }
    }
}
