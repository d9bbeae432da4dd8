package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the midnight dialog that checkMidnight requests once shortly before midnight. */
class PriveLorListener : ViewModel() {
    val showMidnightDialog = MutableLiveData<Boolean>()
    var midnightDialogShown = false
}
