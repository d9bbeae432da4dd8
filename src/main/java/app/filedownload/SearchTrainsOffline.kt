/*
 * Runs a train search against local data. It signals loading and marks every found train as
 * sourced from HV. It then stamps the search time, number and offline mode into the results
 * holder. Finally it posts either the trains or a "not found" failure with the matching download
 * status.
 */
package app.filedownload

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.NetworkResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

suspend fun SearchTrainsOffline(viewModel: SearchFragmentViewModel, searchNumber: Int) {
    viewModel.resultsHolder.postResult(NetworkResult.Loading(true))
    viewModel.setDownloadStatus(DownloadStatus.LOADING)

    val offlineTrain = viewModel.searchOffline(searchNumber)
    offlineTrain.forEach { train ->
        train.trainSource = ActivationType.HV
    }

    // The pattern ends with a space, so the time part keeps a trailing space after the seconds.
    val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss ", Locale.US)
    val millis = System.currentTimeMillis()
    // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, and each one maps to its
    // Czech day name.
    val localCalendar = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    val chosenDay = when (localCalendar) {
        1 -> "Neděle"
        2 -> "Pondělí"
        3 -> "Úterý"
        4 -> "Středa"
        5 -> "Čtvrtek"
        6 -> "Pátek"
        7 -> "Sobota"
        else -> ""
    }
    val date = dateFormat.format(Date(millis))
    // The day name comes first, then the formatted date and time.
    val formatDate = "$chosenDay $date"
    viewModel.resultsHolder.searchTime.value = formatDate
    viewModel.resultsHolder.searchNumber.value = searchNumber
    viewModel.resultsHolder.connectivity.value = ConnectivityMode.OFFLINE

    // An empty result posts Failure and sets the download status to FAILED.
    if (!offlineTrain.isEmpty()) {
        // trainList is set before the success is posted, so observers of the result see a matching
        // list.
        viewModel.trainList = offlineTrain
        viewModel.resultsHolder.postResult(NetworkResult.Success(offlineTrain))
        // The train list is only replaced here when nothing is being shown yet.
        if (viewModel.resultsHolder.currentResults.value == null)
            viewModel.updateTrainList(offlineTrain)
        viewModel.setDownloadStatus(DownloadStatus.DONE)
    } else {
        viewModel.resultsHolder.postResult(NetworkResult.Failure("not found"))
        viewModel.setDownloadStatus(DownloadStatus.FAILED)
        return
    }
}
