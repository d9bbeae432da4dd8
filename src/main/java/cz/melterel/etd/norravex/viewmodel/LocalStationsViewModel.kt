package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import domain.GetStationSuggestionsUseCase
import flow.StateFlowFactory
import jobs.LoadStationsTask

class LocalStationsViewModel(
    val getSuggestionsUseCase: GetStationSuggestionsUseCase,
) : ViewModel() {

    val queryState = StateFlowFactory.create("")
    /**
     * Same object as queryState, not a read-only copy, so callers can write through it.
     */
    val query = queryState

    val stationsState = StateFlowFactory.create(emptyList<Any>())
    val stations = stationsState

    /**
     * Station loading starts during construction and runs in viewModelScope, so it is cancelled
     * when the view model is cleared.
     */
    init {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            null,
            LoadStationsTask(null, this),
            3
        )
    }

}
