package cz.melterel.etd.xmlttp.viewmodel

import androidx.lifecycle.MutableLiveData

/** The opened train's state that the XML screen's parts share (MainXMLTTPViewModel.trainInfo). */
class TrainInfoState {
    /** The push notification over the header (a HeaderFirebaseMessage: new ZOB/VV, new or ended timetable; null: none; the header's close button clears it). */
    val zobVvNotification = MutableLiveData<Any?>()
    /** Whether the ZOB/VV notification panel is open (CallbackLambda kind 4 closes it after a confirmed zob/vv). */
    val panelOpen = MutableLiveData<Boolean>()

    // For XMLFragment.showChooseVdDialog (through MainXMLTTPViewModel.currentTrain()).
    /** The opened train's transport id (set by initTrain from the intent data). */
    var transportId: String? = null
    var via: String? = null
    var destination: String? = null
    /** Whether the opened train runs on a D3 line (set by initTrain from the intent data). */
    var d3 = false

    fun isD3() = d3
}
