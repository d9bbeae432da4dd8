package cz.melterel.etd.spo.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.network.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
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


    /** The server's SPO files, favourites marked; empty until they come. */
    val savedLocations = dataState.map { (it as? NetworkResult.Success)?.data ?: emptyList() }

    /** Why the last load failed, or null. */
    val messageId = dataState.map { (it as? NetworkResult.Failure)?.errorMessage }

    private val loading = MutableStateFlow(true)

    /** Shown from the start until the list (or its failure) has come. */
    val isLoading: StateFlow<Boolean> = loading

    fun removeLoading() {
        if (dataState.value !is NetworkResult.Loading) loading.value = false
    }

    /** Loads the list again ("Zkusit znovu"). */
    fun bind() {
        loading.value = true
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
