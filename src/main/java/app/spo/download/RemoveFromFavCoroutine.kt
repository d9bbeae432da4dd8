/*
 * Suspending extension that passes one track to spoRepository.removeFromFav.
 */
package app.spo.download

import app.spo.model.SpoItem
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

suspend fun SPOTracksViewModel.RemoveFromFavCoroutine(track: SpoItem) {
    (spoRepository.removeFromFav(
        track
        ))
}
