package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.spo.model.FilterType

/**
 * The settings screen's filter choice: SwitchCallback2 (kind 8) posts the chosen FilterType here,
 * and the screen's observers read it.
 */
class SettingsViewModel : ViewModel() {
    private val filterLiveData = MutableLiveData<FilterType>()

    fun getFilterLiveData(): MutableLiveData<FilterType> = filterLiveData
}
