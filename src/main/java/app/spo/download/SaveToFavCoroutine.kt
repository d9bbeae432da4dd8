/*
 * Suspending extension handing the whole track list to spoRepository.saveToFav.
 */
package app.spo.download

import app.spo.model.SpoItem
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

suspend fun SPOTracksViewModel.SaveToFavCoroutine(tracks: List<SpoItem>) {
    (spoRepository.saveToFav(
        tracks
        ))

}
