package cz.melterel.etd.xmlttp.fragments.header

import androidx.lifecycle.MutableLiveData
import app.evmerio.widgets.SpeedData

/**
 * The header's state on the activity's MainXMLTTPViewModel (`mainState`), as HeaderFragment observes
 * it: the track line, the title, whether the speed views show, the connection status (0 lost, 1
 * connected), the user-connected icon, the Firebase auth result and the header group's visibility.
 */
class HeaderMainState {
    val headerTrack = MutableLiveData<HeaderTrackData?>()
    val searchResult = MutableLiveData<Any?>()
    val headerText = MutableLiveData<HeaderText?>()
    val actionEvent = MutableLiveData<Boolean>()
    val switchEvent = MutableLiveData<Int>()
    val switchEvent2 = MutableLiveData<Boolean>()
    val callbackEvent = MutableLiveData<Any?>()
    val uiEvent = MutableLiveData<Boolean>()
    val observerEvent = MutableLiveData<Boolean>()
}

/** The speed shown in the header (`deviceHolder` on MainXMLTTPViewModel): current and reference speed. */
class HeaderDeviceHolder {
    val speed = MutableLiveData<SpeedData?>()
}
