package cz.melterel.etd.xmlttp.fragments.xml

import androidx.lifecycle.MutableLiveData

/**
 * The small state holders of [XmlFragmentViewModel] that XMLFragment observes: changes of the row
 * list, the one-row mode, the list's scroll position, the TTP (to-do) state of the stations and
 * the choose-VD dialog request.
 */
class RowDisplayEvents {
    /** Position of an inserted row. */
    val itemInserted = MutableLiveData<Int>()
    /** Position of a changed row. */
    val itemChanged = MutableLiveData<Int>()
    val dataSetChanged = MutableLiveData<Unit>()
}

class OneRowState {
    val showOneRow = MutableLiveData<Boolean>()
}

class ListState {
    val scrollPosition = MutableLiveData<Int>()
}

/** The TTP announcement state: whether one is playing and whether TTP is on for the ride. */
class TodoStorage {
    val isTTPPlaying = MutableLiveData<Boolean>()
    val isTTPActive = MutableLiveData<Boolean>()
}

/** The stations with a to-do (TTP) entry: whether there are any, and their ids. */
class StationTodo {
    val isAvailable = MutableLiveData<Boolean>()
    val stationIds = MutableLiveData<List<String>>()
}

class VdDialogController {
    val showDialog = MutableLiveData<Boolean>()
}
