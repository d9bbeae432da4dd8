package cz.melterel.etd.vv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.network.response2.TrainStatementItem
import cz.melterel.etd.model.repositories.ETDRepository
import kotlinx.coroutines.launch

/** The VV screen: loads the train statement (vv_id) through the ETD repository. */
class VVActivityViewModel(private val etdRepository: ETDRepository) : ViewModel() {

    /** What the screen shows; [State.toggled] flips on each click of the toggle (ClickDispatcher kind 0). */
    class State {
        val toggled: LiveData<Boolean> = MutableLiveData()
        val isLoading = MutableLiveData<Boolean>()
        val statement = MutableLiveData<TrainStatementItem?>()
    }

    val state = State()

    /** A failed request leaves [State.statement] null. */
    fun load(vvId: Long) {
        viewModelScope.launch {
            state.isLoading.value = true
            state.statement.value = try {
                etdRepository.sendGetTrainStatementItemRequest(vvId)
            } catch (e: Exception) {
                null
            }
            state.isLoading.value = false
        }
    }
}
