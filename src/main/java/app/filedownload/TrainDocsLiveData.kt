package app.filedownload

import androidx.lifecycle.MutableLiveData as V_2
import app.gps2.SingleEventLiveData
import app.ui.station.StationItemBase
import cz.melterel.etd.model.logger.Logger

class TrainDocsLiveData(flags: Int) {

    val loadingState: V_2<Any?>
    val resultLiveData: V_2<Any?>
    val docsLiveData: V_2<Any?>
    val statementsLiveData: V_2<Any?>
    val redrawLiveData: V_2<Any?>

    init {
        // Mode 1 makes docs the same instance as result and redraw the same as statements, so
        // observers of either name see the same values. Any other flag gives five separate
        // instances.
        when (flags) {
            // In this mode the last four properties share two live data instances
            1 -> {
                loadingState = V_2()
                resultLiveData = V_2()
                docsLiveData = resultLiveData
                statementsLiveData = V_2()
                redrawLiveData = statementsLiveData
            }
            else -> {
                loadingState = V_2()
                resultLiveData = V_2()
                docsLiveData = V_2()
                statementsLiveData = SingleEventLiveData<Any?>()
                redrawLiveData = SingleEventLiveData<Any?>()
            }
        }
    }

    /** The PDF screen's names: several valid documents (the choice dialog) and the one document's ZOB to open. */
    val errors get() = redrawLiveData
    val messages get() = statementsLiveData

    /** The row hand-off's name for [redrawStationItem]. */
    fun redraw(row: StationItemBase) = redrawStationItem(row)

    fun redrawStationItem(rowXmlStation: StationItemBase) {
        Logger.i("XMLRowsUpdater", "redraw item called with item on km: ${rowXmlStation.kmPosition}")
        // In mode 1 this instance is also docsLiveData, so its observers receive the station item
        // too.
        resultLiveData.postValue(rowXmlStation)
    }
}
