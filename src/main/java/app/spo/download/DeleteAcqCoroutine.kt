/*
 * Suspending extension that delegates to spoRepository.deleteAcq on the tracks view model.
 */
package app.spo.download

import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

suspend fun SPOTracksViewModel.DeleteAcqCoroutine(){
    (spoRepository.deleteAcq())

}
