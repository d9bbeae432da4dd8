package cz.melterel.etd.spo.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.SPORepository

class SPOTracksViewModel(
    context: Context,
    val spoRepository: SPORepository,
) : ViewModel() {

    /**
     * Declared above init so it exists before the first fetch starts.
     */
    val dataState = spoRepository.getAllItems(viewModelScope)


    /**
     * The fetch starts as soon as the view model is constructed.
     */
    init {
        spoRepository.acqItems
        loadTracks()
    }


    fun loadTracks() {
        viewModelScope.launch {
            spoRepository.loadData()
        }
    }

    /** The repository, under the name the main screen's 401 watch reads it by. */
    val repository: SPORepository get() = spoRepository
}
