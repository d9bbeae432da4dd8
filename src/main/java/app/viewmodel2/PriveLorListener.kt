package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** State of the midnight dialog that checkMidnight requests once shortly before midnight. */
class PriveLorListener : ViewModel() {
    val showMidnightDialog = MutableLiveData<Boolean>()
    var midnightDialogShown = false

    /** The activity's events: the request to show the midnight dialog. */
    val events: MutableLiveData<Boolean>
        get() = showMidnightDialog

    init {
        viewModelScope.launch { checkMidnight(this@PriveLorListener) }
    }
}
