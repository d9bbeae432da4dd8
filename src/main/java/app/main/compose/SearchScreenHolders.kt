package app.main.compose

import androidx.lifecycle.MutableLiveData
import app.filedownload.NavigateToXML
import app.filedownload.Train2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The trains stored on the device as the compose search screen lists them offline: trains is what
 * the screen shows, trainsCache the same list kept for the search's other readers.
 */
class TrainsHolder {
    val trains = MutableStateFlow<List<Train2>>(emptyList())
    val trainsCache = MutableLiveData<List<Train2>>(emptyList())
}

/**
 * The search screen's dialog: booleanFlow and stateFlow say whether it (and its second step) is
 * shown; update hands the driver's answer (null when closed without one) to result and hides it.
 * xml is the downloaded timetable that the speedometer choice (booleanFlow) opens.
 */
class DialogController {
    var xml: NavigateToXML? = null
    val booleanFlow = MutableStateFlow(false)
    val stateFlow = MutableStateFlow(false)
    val result = MutableStateFlow<Any?>(null)

    fun update(value: Any?) {
        result.value = value
        booleanFlow.value = false
        stateFlow.value = false
    }
}
