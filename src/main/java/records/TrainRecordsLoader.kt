package records

import androidx.lifecycle.MutableLiveData
import app.spo.model.SpoItem
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/** Loads the SPO records of the lines (tracks) the train rides on. */
class TrainRecordsLoader(private val etdRepository: IETDRepository) {

    val records = MutableLiveData<List<SpoItem>>()

    suspend fun load() {
        try {
            records.postValue(etdRepository.downloadTracks())
        } catch (e: Exception) {
            Logger.i("TrainRecordsLoader", "loading records failed: ${e.message}")
        }
    }
}
