/*
 * Keeps a query and a station list in state flows, both empty at first, and on construction
 * launches a LoadStationsTask with this view model in viewModelScope, which cancels it when the
 * view model is cleared.
 */
package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.LocalStationsUseCase as GetStationSuggestionsUseCase
import jobs.LoadStationsTask

class LocalStationsViewModel(
    val getSuggestionsUseCase: GetStationSuggestionsUseCase,
) : ViewModel() {

    val queryState = MutableStateFlow("")
    val query = queryState

    val stationsState = MutableStateFlow(emptyList<String>())
    val stations = stationsState

    init {
        viewModelScope.launch(block = LoadStationsTask(null, this))
    }

}
