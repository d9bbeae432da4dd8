/*
 * A no-argument action on the search view model. Kind 0 resets the downloader's state to the Task
 * value imported as IdleDownloadState. Any other kind clears the dialog by passing null to the
 * dialog controller's update.
 */
package app.main.compose

import app.filedownload.Task as IdleDownloadState
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

class SearchViewModelAction(
    val searchFragmentViewModel: SearchFragmentViewModel,
    val kind: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> searchFragmentViewModel.downloader.downloadState.value = IdleDownloadState
            else -> searchFragmentViewModel.dialogController.update(null)
        }
    }
}
