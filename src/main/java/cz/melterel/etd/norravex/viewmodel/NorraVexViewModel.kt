/*
 * Wraps the injected VdRepositoryImpl in a TaskExecutor and launches a Continuation job with it in
 * viewModelScope on construction. It also keeps a RowsHolder whose rows are Compose state.
 */
package cz.melterel.etd.norravex.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ui2.DetailRowData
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

    /**
     * Only vdRepository reaches the launched job; vdRepositoryTest is just held as a property.
     */
    val vdRepositoryAdapter = TaskExecutor(vdRepository)

    // For TaggedScreenCallback (kind 5): the rows the screen adds by hand, replaced as a whole list.
    val stateHolder = RowsHolder()

    class RowsHolder {
        // The list type is read-only, so a change means assigning a new list, and that assignment
        // is what Compose observes.
        val rows = mutableStateOf<List<DetailRowData>>(emptyList())
    }


    init {
        viewModelScope.launch(block = Continuation(vdRepositoryAdapter, null))
    }


}
