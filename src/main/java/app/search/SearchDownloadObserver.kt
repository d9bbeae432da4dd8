/*
 * Acts as an observer function for the search fragment. Kind 0 shows or hides the progress layout
 * from a Boolean value, and a null or non-Boolean value throws. Any other kind cancels and drops
 * the view model's download job on NEW_SEARCH and ignores every other status.
 */
package app.search

import android.view.View
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.DownloadStatus

class SearchDownloadObserver(
    private val kind: Int,
    private val fragment: SearchFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.binding.progressLayout.root.visibility =
                    if (p1 as Boolean) View.VISIBLE else View.GONE
            }
            else -> {
        when (p1) {
            DownloadStatus.NEW_SEARCH -> {
                val model = fragment.searchViewModel
                Logger.i("SearchFragmentViewModel", "Cancle download called ")
                model.downloadJob?.cancel()
                model.downloadJob = null
            }
            else -> {}
        }
    }
        }
    }
}
