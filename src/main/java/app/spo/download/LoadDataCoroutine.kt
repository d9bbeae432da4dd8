/*
 * Suspending extension that makes the tracks view model's spoRepository load its data.
 */
package app.spo.download

import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

suspend fun SPOTracksViewModel.LoadDataCoroutine() {
        spoRepository.loadData()
}
