/*
 * Reacts to the acquisition dialog's result: it always starts SetAcqCoroutine, and when the
 * fragment's filtered list matches the passed records in size it dismisses the dialog. If the
 * filter has also changed and midnight mode is off, it writes the filter into the SPO view model,
 * the main view model and the timetable, rebuilds the by-location records and pulses the refresh
 * event.
 */
package app.spo.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.logging.DebugLog
import app.spo.download.SetAcqCoroutine
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import kotlinx.coroutines.launch

class SpoFilterChangeAction(
    val fragment: SpoFragment,
    val filteredRecords: ArrayList<SpoRecord>,
    val filterType: FilterType,
) : Function2<List<SpoRecord>, Boolean, Unit> {

    override fun invoke(records: List<SpoRecord>, acquired: Boolean) {
        val fragment = fragment
        val filteredRecords = filteredRecords
        val filterTypeCurrent2 = filterType
        val viewModel = fragment.spoXmlViewModel
        // Launch returns at once, so the coroutine may still be running after the steps below. It
        // runs on every call, even when the dialog stays open.
        viewModel.viewModelScope.launch { SetAcqCoroutine(acquired, viewModel, records).run() }
        // Only sizes are compared, not contents: five filtered against five passed closes the
        // dialog, while five against three only starts the coroutine.
        if (filteredRecords.size == records.size) {
            // p(false, false) = DialogFragment.dismissInternal(false, false), i.e. dismiss().
            fragment.dismiss()
            // The open timetable (its SPO records and day filter) is the main view model's timetableState.
            val xmlViewModel = fragment.mainViewModel.timetableState
            val oldFilterType = xmlViewModel.timetable?.spoRecords?.filterType ?: FilterType.NONE
            DebugLog.log("acq called new filter $filterTypeCurrent2 old filter: $oldFilterType")
            // A null isMidnight counts as not midnight; in midnight mode the filter is left alone.
            if (oldFilterType != filterTypeCurrent2 && fragment.mainViewModel.displayState.isMidnight != true) {
                DebugLog.log("setting filter type from dialog ")
                fragment.spoXmlViewModel.setFilterType(filterTypeCurrent2)
                fragment.mainViewModel.applyFilter(filterTypeCurrent2)
                // The filter is stored on the timetable so the next call reads it as the old
                // filter and skips the update.
                xmlViewModel.timetable?.spoRecords?.filterType = filterTypeCurrent2
                val currentViewModel = fragment.currentByLocationsViewModel
                Log.d("allSpoRecords", "setFilterType $filterTypeCurrent2")
                val dataContext = currentViewModel.dataContext
                // A stored time of 0 stands for the current time
                val time = if (dataContext.selectedTime == 0L) {
                    System.currentTimeMillis()
                } else {
                    // A null time also falls back to now, so 0 and null both mean the current
                    // time.
                    dataContext.selectedTime ?: System.currentTimeMillis()
                }
                val spoRecordList = dataContext.spoRecords?.getSPORecords(filterTypeCurrent2, time, dataContext.criteria)
                currentViewModel.records = spoRecordList
                Log.d("allSpoRecords", "build with size: ${spoRecordList?.size}")
                val repository = fragment.mainViewModel.timetableState.refreshEvent
                // The timetable is refreshed only when an observer is registered (a momentary true,
                // as the menu's RefreshRows sends it).
                if (repository.hasObservers()) {
                    repository.value = true
                    // Resetting to null right after true keeps the held value from staying true.
                    repository.value = null
                }
            }
        }

    }

}
