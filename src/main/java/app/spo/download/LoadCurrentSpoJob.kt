/*
 * Loads current SPO data for one location in three stages on the IO dispatcher and publishes each
 * result on the view model in turn: the plain record list, then the full record set, then the
 * location filters. A null from either of the last two stages ends the run early, leaving the
 * later fields untouched and loaded unset. Monotonic time marks bracket those two stages only, so
 * the first logged duration excludes the LoadRecordsAction stage.
 */
package app.spo.download

import android.util.Log
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.spo.model.FilterType
import app.spo.data.BuildSpoDataFromXml
import app.spo.data.LoadRecordsAction
import app.spo.data.LoadSpoRecords
import kotlin.time.TimeSource

class LoadCurrentSpoJob(
    private val viewModel: SPOCurrentByLocationsViewModel,
    private val locations: FilterType,
    private val locationId: String,
    private val timestamp: Long
) {

    suspend operator fun invoke() {
        // Reference to the ViewModel and its spoDataBuilder
        val modelRef = viewModel
        val spoDataBuilder = modelRef.spoDataBuilder

        // Load the records and publish them
        val records = withContext(Dispatchers.IO) {
            LoadRecordsAction(spoDataBuilder, locationId, timestamp).run()
        }
        // A null first-stage result publishes an empty list instead of aborting, unlike the two
        // stages below.
        modelRef.recordsState.value = records ?: emptyList()
        val firstMark = TimeSource.Monotonic.markNow()

        val allRecords = withContext(Dispatchers.IO) {
            LoadSpoRecords(spoDataBuilder, locationId, locations, timestamp).loadSpoRecords()
        } ?: return  // Safely exit if null
        modelRef.allRecords = allRecords
        Log.d("allSpoRecords", "build with size: ${modelRef.allRecords?.size}")
        val firstDuration = firstMark.elapsedNow()
        val secondMark = TimeSource.Monotonic.markNow()

        // Build the location filters, starting from an empty map
        val spoAreaList = withContext(Dispatchers.IO) {
            // Passes a fresh empty LinkedHashMap on every run.
            BuildSpoDataFromXml(spoDataBuilder, locationId, LinkedHashMap(), timestamp).buildDataFromXml()
        } ?: return
        modelRef.locationFilters = spoAreaList

        val secondDuration = secondMark.elapsedNow()

        // Log durations

        Logger.i("SPOCurrentModule", "Duration of getSPORecordsFromXml: $firstDuration")
        Logger.i("SPOCurrentModule", "Duration of getSPOLocationSegments: $secondDuration")

        // Reached only when both later stages returned non-null data.
        modelRef.loaded = true
    }
}
