/*
 * Stores whether the last filter is checked; any status except NONE counts as checked, and nothing
 * is stored without a last filter.
 */
package app.spo.download

import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import app.spo.model.FilterType

class UpdateCheckedCoroutine(
    private val viewModel: SPOXMLViewModel,
    private val checkStatus: FilterType
) {
    suspend fun run() {
        val filterType = viewModel.lastFilter ?: return
        val isChecked = checkStatus != FilterType.NONE
        viewModel.readRepository.updateOrCreateIsChecked(filterType, isChecked)
    }
}
