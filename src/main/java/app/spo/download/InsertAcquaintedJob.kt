package app.spo.download

import androidx.lifecycle.viewModelScope
import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import spotrack.SpoTrack
import spoxml.SpoXmlParser
import java.time.ZoneId

class HandleFileResultsJob(private val viewModel: SPODetailActivityViewModel, private val files: List<String>) {
    suspend operator fun invoke() {
        // Clear reported errors before downloading

        viewModel.loadingState.value = emptyList()

        // A result with neither xmlContent nor error is neither parsed nor reported as failed.
        val results = viewModel.fileDownloader.download(files)

        // Extract files that were successfully downloaded
        val successfulFiles = results
            .filter { it.xmlContent != null }
            .mapNotNull { fileResult ->
                fileResult.xmlContent?.let { xml ->
                    xml to fileResult.validFrom
                }
            }


        viewModel.logMessage("Handle success files caleld with items: ${successfulFiles.size}")


        // Parse all valid XML strings into tracks
        val records = successfulFiles.map { (xml, date) ->
            SpoXmlParser.parse(
                date.atStartOfDay(
                    ZoneId.systemDefault()
                ).toInstant().toEpochMilli(), xml
            )
        }

        // Flatten tracks into a single list
        val allRecords = mutableListOf<SpoTrack>()
        records.forEach {
            allRecords.addAll(it)
        }

        // Adds to downloadedTracks without clearing it, so tracks from earlier calls are kept.
        viewModel.downloadedTracks.addAll(allRecords)

        // Extract tracks that have all unactive records
        val deactivatedTracks = allRecords.filter { track -> track.records.all { it.instructionId == "0" } }

        viewModel.logMessage("empty files: ${deactivatedTracks.size}")

        viewModel.emptyFileNames.value = deactivatedTracks.map { it.name }

        val splittableRecords = allRecords
            .flatMap { it.records }

        viewModel.logMessage("getting spo records and sending to UI: ${splittableRecords.joinToString { it.instructionId }}")

        // Launch job to update acquainted status and publish the tracks
        viewModel.viewModelScope.launch {
           SyncAcquaintedJob(viewModel, splittableRecords, allRecords).invoke()
        }

        // Collect only failed file download attempts
        val failedFiles = results.filter { it.error != null }

        // Update loading state based on results
        if (failedFiles.isEmpty()) {
            viewModel.loadingState.value = emptyList() // No errors
        } else {
            // If 401 Unauthorized is found, show auth error
            if (failedFiles.any { it.error is HttpException && it.error.code() == 401 }) {
                viewModel.errorState.value = true
            }
            viewModel.logMessage("handleErrorFiles called with :  ${failedFiles.map{it.fileId.toString()}}" )
            viewModel.logMessage("handleErrorFiles called with errors:  ${failedFiles.map{it.error?.message.toString()}}" )
            viewModel.loadingState.value = failedFiles // Report error(s)
        }

        // busyState clears only after this five-second wait. If the coroutine is cancelled during
        // the wait, busyState stays true.
        delay(5000)


        viewModel.busyState.value = false
    }

}
