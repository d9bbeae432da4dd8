/*
 * Loads a timetable by id and fills the view model's states from it. Cancelled flags start true
 * for each record id, and ids already in the cancelled repository are then set to false. A missing
 * or empty record list only sets busyStateView. Otherwise the records are synced with the
 * acquainted controller, marked, grouped by track name and published, and dataLoaded is set last.
 */
package app.spo.download

import android.util.Log
import kotlinx.coroutines.flow.first
import cz.melterel.etd.spo.model.toSPORecord
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.model.ETDTimetable
import app.spo.filter.FilterGroup
import app.spo.filter.FilterItem
import app.spo.model.SpoRecord

class LoadRecordsCoroutine(
    private val viewModel: SPOXMLViewModel,
    private val timetableId: String,
    private val withTrains: Boolean,
    private val timestamp: Long
) {
    suspend fun run() {
            // The data source switches to the IO dispatcher itself.
            val timetable: ETDTimetable? = viewModel.spoDataBuilder.getTimetable(timetableId)

            val ttps = timetable?.ttpList?.ttps

            val ttpIds = ttps?.mapNotNull { it.value } ?: emptyList()

            // A null id or section name becomes an empty string, so tracks keeps one pair per ttp
            // while ttpIds drops entries with null ids.
            val tracks = ttps?.map {
                Pair(it.value ?: "", it.trackSectionName ?: "")
            } ?: emptyList()

            viewModel.tracksState.value = tracks
            viewModel.recordsState.value = ttpIds


            val records = timetable?.spoRecords?.spoRecordList?.map{
                it.toSPORecord(
                    tested = withTrains,
                    departureTime = timestamp)
            }

            records?.let { list ->
                fun trackId(record: SpoRecord) = record.instructionId
                val allIds = list.map { trackId(it) }

                viewModel.spoCancelled.cancelledState.value = allIds.associateWith { true }
                Log.d("CanceledSPO", "Initialized with records: ${viewModel.spoCancelled.cancelledState.value}")

                val persistedIds = viewModel.cancelledRepository.getAll()
                persistedIds.forEach { id ->
                    val instructionId = id.instructionId
                    // Only ids present in the loaded records are flipped; each flip copies the map
                    // and assigns a new one, so the state holder receives a new value.
                    if (viewModel.spoCancelled.cancelledState.value.containsKey(instructionId)) {
                        viewModel.spoCancelled.cancelledState.value = viewModel.spoCancelled.cancelledState.value
                            .toMutableMap()
                            .apply { this[instructionId] = false }
                    }
                }
            }

            // Both a null list (no timetable or no record list) and an empty list take this
            // branch.
            if (records.isNullOrEmpty()) {
                viewModel.busyStateView.value = true
            } else {
                viewModel.acquaintedController.sync(records.map { it.instructionId })
                // each record acquainted as the acquaintances stored say (as CombineSpoRecordsJob marks the XML detail's)
                val acquainted = viewModel.acquaintedController.getAcq().first()
                records.forEach { it.isAcq = it.instructionId in acquainted }

                viewModel.spoRecordsState.value = records

                // Groups follow the first-appearance order of track names, e.g. tracks A, B, A
                // give group A then group B.
                viewModel.records = records.groupBy { it.trackName }.map {
                    FilterGroup(it.key, it.key, it.value)
                }

                val allGroup = FilterGroup("Vše", "Vše", viewModel.records.flatMap { it.items })
                // The filter list always starts with the "Vše" item, followed by one item per
                // track group.
                viewModel.countState.value = listOf(FilterItem("Vše")) + viewModel.records.map {
                    FilterItem(
                        it.name
                    )
                }
                viewModel.errorState.value = allGroup
                viewModel.dataLoaded = true
            }
    }
}
