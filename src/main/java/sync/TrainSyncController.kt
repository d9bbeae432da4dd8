package sync

import android.location.Location
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Sends the own train's position to the server and hands the trains the server returns (those
 * near the own one) to the view model's map.
 */
class TrainSyncController(private val etdRepository: IETDRepository, private val viewModel: MainXMLTTPViewModel) {

    /** The running send; cancelled when the view model is cleared. */
    var syncJob: Job = Job()
    private var running = false

    /** [tudu]: the current timetable place; [isStationTudu]: it is a station; [speed] in km/h. */
    fun sync(location: Location, tudu: String, isStationTudu: Boolean, speed: Long) {
        if (running) return
        running = true
        syncJob = viewModel.viewModelScope.launch {
            try {
                val response = etdRepository.sendMove(location.latitude, location.longitude, tudu, isStationTudu, speed)
                viewModel.updateTrains(response?.payload ?: emptyList())
            } catch (e: Exception) {
                Logger.i("TrainSyncController", "sync failed: ${e.message}")
            } finally {
                running = false
            }
        }
    }
}
