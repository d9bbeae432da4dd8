/*
 * Runs a train search over the network. On a non-null result it records the search as a favourite,
 * stores and posts the trains, and marks the download done. A null result marks it failed, and no
 * search time or number is recorded on either path.
 */
package app.filedownload

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.NetworkResult

suspend fun SearchTrainsOnline(viewModel: SearchFragmentViewModel, searchNumber: Int) {
    viewModel.resultsHolder.postResult(NetworkResult.Loading(true))
    viewModel.resultsHolder.connectivity.value = ConnectivityMode.ONLINE
    viewModel.isOnlineSearch = true

    viewModel.searchOnline(searchNumber)?.let { train ->
        viewModel.favTrainHelper.saveSearchedTrain(
            searchNumber,
            viewModel.companyFilter.selected?.code ?: ""
        )
        viewModel.trainList = train
        viewModel.resultsHolder.postResult(NetworkResult.Success(train))
        // The list is only pushed when no current results exist, just as in the offline search.
        if (viewModel.resultsHolder.currentResults.value == null)
            viewModel.updateTrainList(train)
        viewModel.setDownloadStatus(DownloadStatus.DONE)
    } ?: viewModel.setDownloadStatus(DownloadStatus.FAILED)
}
