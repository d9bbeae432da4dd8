package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.layout.PriveLorListener
import coroutines.CoroutineLauncher
import domain.AppRepository
import flow.StateFlowFactory
import jobs.FileType

class HvNumberViewModel(
    val getSuggestionsUseCase: AppRepository,
    priveLorListener: PriveLorListener,
) : ViewModel() {

    val queryState = StateFlowFactory.create("")

    val suggestionsState = StateFlowFactory.create(emptyList<Any>())
    val suggestions = suggestionsState

    /**
     * Starts its task in viewModelScope during construction, so the task is cancelled when this
     * view model is cleared.
     */
    init {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            null,
            FileType(null, this),
            3
        )
    }

}
