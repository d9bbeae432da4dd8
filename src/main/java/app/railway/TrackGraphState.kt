package app.railway

import androidx.lifecycle.MutableLiveData

/**
 * The side panel's graph state on MainXMLTTPViewModel (`graphState`), as JalvoTroFragmentV2 observes
 * it: tabs, the running part, the chosen template and vehicle, the run check, and the fit requests
 * of the track graph (fitted or not) and of the track schema (a count of requests).
 */
class TrackGraphState {
    val tabPosition = MutableLiveData<Int>()
    val runningPartVisible = MutableLiveData<Boolean>()
    val selectedTemplateItem = MutableLiveData<Any?>()
    val runningPartTabPosition = MutableLiveData<Int>()
    val selectedVehicleData = MutableLiveData<Any?>()
    val destinationSelector = MutableLiveData<Any?>()
    val runCheckLoadingState = MutableLiveData<Boolean>()
    val runCheckCard = MutableLiveData<Any?>()
    val selectedTemplate = MutableLiveData<Any?>()
    val templates = MutableLiveData<List<Any>>()
    val graphFitted = MutableLiveData<Boolean>()
    val schemaFitRequests = MutableLiveData<Int>()
}
