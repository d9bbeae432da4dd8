/*
 * Suspending extension that records the tracks about to be downloaded via
 * spoRepository.saveToHistory.
 */
package app.spo.download

import app.spo.model.SpoItem
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

suspend fun SPOTracksViewModel.SaveToHistoryCoroutine(trackToBeDownloaded: List<SpoItem>) {
    spoRepository.saveToHistory(
        trackToBeDownloaded
    )
}
