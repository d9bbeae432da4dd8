/*
 * Polls the server for all known trains and hands them to the view model as map entries. The job
 * starts as soon as the controller is built. Each pass awaits refresh and then sleeps PERIOD_MS,
 * until the scope is cancelled.
 */
package app.cinema

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response.PayloadTrain
import cz.melterel.etd.model.network.response.TrainMapResponse
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The "cinema" view of a train (opened to watch, not to drive): all trains the server knows are
 * fetched once a minute and shown on the map.
 */
class CinemaController(
    private val etdRepository: IETDRepository,
    scope: CoroutineScope,
    private val viewModel: MainXMLTTPViewModel
) {
    /**
     * Launched in the constructor, so polling needs no start call. Cancel this job or the scope to
     * stop it.
     */
    val job: Job = scope.launch {
        while (isActive) {
            refresh()
            delay(PERIOD_MS)
        }
    }

    suspend fun refresh() {
        try {
            // A null payload becomes an empty list, and that empty list is still passed to
            // updateTrains.
            val trains = etdRepository.sendGetAllTrainRequest().payload.orEmpty().map {
                PayloadTrain(
                    TrainMapResponse(it.driver_ic, it.lng, it.lat, it.arrived, it.train_number),
                    null, false, it.sound_alert_enabled, it.rotation, true
                )
            }
            viewModel.updateTrains(trains)
        } catch (e: Exception) {
            // A failed request is only logged, so the loop tries again after the next delay.
            Logger.i("CinemaController", "getting all trains failed: ${e.message}")
        }
    }

    companion object {
        /**
         * 60 000 ms is one minute. The delay follows each refresh, so passes start about 60 s plus
         * the request time apart.
         */
        const val PERIOD_MS = 60_000L
    }
}
