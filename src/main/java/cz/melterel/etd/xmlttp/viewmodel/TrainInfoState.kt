package cz.melterel.etd.xmlttp.viewmodel

import androidx.lifecycle.MutableLiveData

/** The opened train's state that the XML screen's parts share (MainXMLTTPViewModel.trainInfo). */
class TrainInfoState {
    /** The ZOB/VV notification over the header (null: none; the header's close button clears it). */
    val zobVvNotification = MutableLiveData<Any?>()
}
