/*
 * Keeps a query and a suggestion list in state flows, both empty at first, and on construction
 * launches a FileType job in viewModelScope with this view model, so the job is cancelled when the
 * view model is cleared.
 */
package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.layout.PriveLorListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.HvNumberUseCase as AppRepository
import jobs.FileType

class HvNumberViewModel(
    val getSuggestionsUseCase: AppRepository,
    priveLorListener: PriveLorListener,
) : ViewModel() {

    val queryState = MutableStateFlow("")

    val suggestionsState = MutableStateFlow(emptyList<String>())
    /**
     * The same mutable flow object as suggestionsState, so code holding either name can also write
     * to it.
     */
    val suggestions = suggestionsState

    init {
        viewModelScope.launch(block = FileType(null, this))
    }

}
