package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.text.style.TaskExecutor
import jobs.Continuation
import kotlinx.coroutines.launch
import vd.VdRepository
import vd.VdRepositoryImpl

class NorraVexViewModel(
    val vdRepositoryTest: VdRepository,
    vdRepository: VdRepositoryImpl
) : ViewModel() {

    val vdRepositoryAdapter = TaskExecutor(vdRepository)


    /**
     * The repository work runs through vdRepositoryAdapter in viewModelScope, so it starts with
     * the view model and is cancelled when it is cleared.
     */
    init {
        viewModelScope.launch(block = Continuation(vdRepositoryAdapter, null))
    }


}
