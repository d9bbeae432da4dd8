package app.spo.download

import android.util.Log
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity
import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import app.spo.model.SpoRecord

class CombineSpoRecordsJob(private val viewModel: SPODetailActivityViewModel) {
    operator fun invoke(
        records: List<SpoRecord>,
        acquaintedList: List<SPOAcquaintedEntity>
    ): List<SpoRecord> {
        // Count how many records are active vs empty
        val activeCount = records.count { it.instructionId != "0" }
        // This counts acquainted entities, not records. For example, 3 records and 5 entities log
        // a total of 5.
        val totalCount = acquaintedList.size
        val emptyCount = records.count { it.instructionId == "0" }
        viewModel.logMessage("combining records: $activeCount with acq list: $totalCount empty records $emptyCount")

        // Create a fast lookup set of acquainted instruction IDs (the entities' names)
        val acquainterId = acquaintedList.map { it.name }.toSet()
        // Mark each record as acquainted or not; empty records ("0") count as acquainted
        return records.map { record ->
            val isActive = acquainterId.contains(record.instructionId) || record.instructionId == "0"
            Log.d("SPODatabaseRepository", "setting ${record.instructionId} to: $isActive")
            // Every returned record has isSidePanel reset to false, whatever it was before.
            record.copy(isActive = isActive, isSidePanel = false)
        }.also {
            // Once processed, stop UI loading state
            if (records.isNotEmpty()) {
                // With an empty records list, busyState is not touched, so any loading indicator
                // stays as it was.
                viewModel.busyState.value = false
            }
        }
    }
}
