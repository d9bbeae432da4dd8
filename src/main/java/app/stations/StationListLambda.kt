/*
 * Fields are read differently per kind, and the secondary constructor only reorders its arguments
 * so that a callback can come first. Kinds 0 and 3 add rows to a LazyListScope. Kinds 1, 4 and the
 * else branch react to a Boolean or a direction by updating state and calling stored callbacks.
 * Kind 2 hands a list to a page's view model and may close the page. Every branch returns Unit.
 */
package app.stations

import app.bluetooth.BluetoothUi
import app.bugreport.screenshot.NavigationDirection
import app.filedownload.NavigationEvent
import app.pdf.model.PdfFileGroup
import app.spo.dialog.PageViewModel
import app.spo.model.FilterType
import spo.pdf.PdfScreenActions
import app.spo.viewmodel.SpoViewModelJob
import app.ui.station.StationItem
import app.vehicles.VehicleItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.bluetooth.ui.item
import app.bluetooth.ui.items
import app.bluetooth.ui.stickyHeader
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import kotlinx.coroutines.launch

// One class for several captured lambdas; kind selects the body that runs.
class StationListLambda(
    val stations: Any?,
    val afterClosest: Any?,
    val redrawStation: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    constructor(redrawStation: Function1<*, *>, stations: Any?, afterClosest: Any?, kind: Int) :
        this(stations, afterClosest, redrawStation, kind)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val lazyListScope = p1 as LazyListScope
            val beforeClosestList = stations as List<StationItem>
            val afterClosestList = afterClosest as List<StationItem>
            val redrawStation = redrawStation as (StationItem) -> Unit

            // Order of rows: a sticky header, the stations before the closest, a second sticky
            // header, then the stations after it. The two halves use different row content classes
            // under the same composable key.
            lazyListScope.stickyHeader(content = StationListHeaders.beforeClosest)

            lazyListScope.items(beforeClosestList.size, null, { index: Int -> beforeClosestList[index] }, composableLambdaInstance(-632812321, true, StationPagerItemContent(beforeClosestList, redrawStation)))

            lazyListScope.stickyHeader(content = StationListHeaders.afterClosest)

            // ItemIndexLambda reads each entry but gives null for every index.
            lazyListScope.items(afterClosestList.size, null, ItemIndexLambda(0, afterClosestList), composableLambdaInstance(-632812321, true, StationButtonItemContent(afterClosestList, redrawStation)))
            Unit
        }

        1 -> {
            val boolean = (p1 as Boolean)
            val navigationEvent = stations as NavigationEvent
            val navigationEventState = afterClosest as MutableState<NavigationEvent?>
            val redrawStationParam = redrawStation
            // The pending event is cleared first, whatever the Boolean, so it is handled once.
            // Only true forwards the stored event.
            navigationEventState.value = null

            if (boolean) {
                (redrawStationParam as (NavigationEvent) -> Unit).invoke(navigationEvent)
            }
            Unit
        }

        2 -> {
            val list = p1 as List<*>
            val pageParam = stations as PageViewModel
            val filterTypeAvailable = afterClosest as State<*>
            val pdfFiles = redrawStation as State<*>
            BluetoothUi.logDialog("dialog  acq for " + list.size)

            // The view model is sent the list, then the date filter is re-applied from the current
            // filter state, then a SpoViewModelJob is launched in its viewModelScope without
            // waiting for it to finish.
            val spoModel = pageParam.viewModel
            spoModel.sendAcquainted(list, true)

            val pageParamModel = pageParam.viewModel
            pageParamModel.applyDateFilter(filterTypeAvailable.value as FilterType?)

            val pageParamModelLiveData = pageParam.viewModel
            pageParamModelLiveData.viewModelScope.launch(block = SpoViewModelJob(pageParamModelLiveData, null))

            // Files across all PdfFileGroups are counted, with a null file list counted as none.
            // The page closes only when that total equals the list size, for example groups of 2
            // and 3 files against a list of 5.
            val arrayList = ArrayList<Any?>()
            for (group in pdfFiles.value as List<PdfFileGroup>) {
                arrayList.addAll(group.files ?: emptyList())
            }

            if (arrayList.size == list.size) {
                pageParam.close(false, false)
            }
            Unit
        }

        3 -> {
            val lazyListScope = p1 as LazyListScope
            val vehicles = afterClosest as MutableState<*>
            val sourceStation = redrawStation as NorraVexActivityViewModel
            val title = stations as String

            lazyListScope.item(content = composableLambdaInstance(451905567, true, VehicleItem(title, vehicles, sourceStation)))
            Unit
        }

        4 -> {
            val navigationDirection = p1 as NavigationDirection
            val navigation = redrawStation as (NavigationDirection) -> Unit
            val sendMail = stations as (List<Any?>) -> Unit
            val selectedImages = afterClosest as SnapshotStateList<Any?>

            // BACKWARD navigates back. Any other direction sends a copy of the selected images
            // taken with toList, so later changes to the state list do not reach what was sent.
            if (navigationDirection == NavigationDirection.BACKWARD) {
                navigation(NavigationDirection.BACKWARD)
            } else {
                sendMail(selectedImages.toList())
            }
            Unit
        }

        else -> {
            val boolean = (p1 as Boolean)
            val actions = stations as PdfScreenActions
            val isAtEnd = afterClosest as MutableState<Boolean>
            val selectedTrackNumber = redrawStation as State<String?>

            // isAtEnd always takes the new value, but onEndReached fires only when the value is
            // true and the selected track equals the fixed string.
            isAtEnd.value = boolean

            if (selectedTrackNumber.value == "V\u0161e" && boolean) {
                actions.onEndReached.invoke()
            }
            Unit
        }
    }
}
