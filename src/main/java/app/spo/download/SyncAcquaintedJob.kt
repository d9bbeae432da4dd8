/*
 * Syncs the acquainted controller with the real instruction IDs, then appends the records to the
 * shown tracks and publishes one tab per file, preceded by an all-tracks tab, with that combined
 * track selected.
 */
package app.spo.download

import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import app.spo.model.SpoRecord
import spotrack.SpoTrack
import spotrack.TrackTab

class SyncAcquaintedJob(
    private val viewModel: SPODetailActivityViewModel,
    private val records: List<SpoRecord>,
    private val files: List<SpoTrack>
) {
    suspend operator fun invoke() {
        val key = viewModel.acquaintedController
        // ID "0" marks empty records, which are left out of the sync.
        val instructionIds = records
            .filter { it.instructionId != "0" }
            .map { it.instructionId }
        key.sync(instructionIds)
        // Appends rather than replaces, so records from repeated runs accumulate.
        viewModel.tracksState.value += records
        val allTracksTitle = TrackTab("Vše")
        val trackFileList = files.map { TrackTab(it.name) }
        val progressStates = listOf(allTracksTitle) + trackFileList
        viewModel.downloadProgress.value = progressStates
        val allRecords = files
            .flatMap { it.records }

        // Set selected track to "Vše" (All) — the default tab
        val allTracks = SpoTrack("Vše", "Vše", allRecords)
        viewModel.selectedTrack.value = allTracks
    }
}
