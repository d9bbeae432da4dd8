package mainscreen

import androidx.lifecycle.LiveData
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.main.viewmodel.SyncState
import cz.melterel.etd.model.repositories.ETDRepository

/** The train opened from the main screen: its activation, where it was chosen, and the sync state it runs with. */
class TrainSession(
    val model: MainActivityViewModel,
    val syncManager: LiveData<SyncState>,
    val repository: ETDRepository,
    val activationId: Int,
    val origin: String
)
