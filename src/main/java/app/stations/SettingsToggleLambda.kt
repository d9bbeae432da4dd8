/*
 * The three fields mean different things per kind, and each branch casts them and p1 to the types
 * it needs, so a kind that does not match the stored values fails with a ClassCastException. Kind
 * 0 fills a LazyListScope with station rows. Kind 1 and the else branch store a Boolean into a
 * MutableState and then act on it. Kind 2 runs a DAO insert as a suspend call.
 */
package app.stations

import app.pdf.ui.PdfListActions
import app.ui.station.StationItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bluetooth.ui.items
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.database.daos.BugReportDao_Impl
import kotlin.coroutines.Continuation

// One class for several captured lambdas; kind selects the body that runs.
class SettingsToggleLambda(
    val settingsViewModel: Any?,
    val kind: Int,
    val state: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val lazyListScope = p1 as LazyListScope
            val filteredList = settingsViewModel as List<StationItem>
            val redrawStation = state as (StationItem) -> Unit
            // Rows draw through StationListItemContent with kind 0, which casts each entry to
            // StationItem and gives it redrawStation.
            lazyListScope.items(filteredList.size, null, { index: Int -> filteredList[index] }, composableLambdaInstance(-632812321, true, StationListItemContent(filteredList, redrawStation, 0)))
            Unit
        }

        1 -> {
            val newValue = (p1 as Boolean)
            val state = state as MutableState<Boolean>
            // The state is set before the view model call, and a null view model only skips
            // setDiagnostics.
            state.value = newValue
            (settingsViewModel as SettingsFragmentViewModel?)?.setDiagnostics(newValue)
            Unit
        }

        2 -> {
            val bugReport = state as BugReportDTO
            val bugReportDao = settingsViewModel as BugReportDao_Impl
            val continuation = p1 as Continuation<Any?>
            // Returns the DAO call's own result instead of Unit, so the continuation's result
            // passes through (the DAO's transaction: the report with its files).
            suspend { bugReportDao.insertBugReportWithFiles(bugReport) }.startCoroutineUninterceptedOrReturn(continuation)
        }

        else -> {
            val newValue = (p1 as Boolean)
            val actions = settingsViewModel as PdfListActions
            val isAtEnd = state as MutableState<Boolean>

            isAtEnd.value = newValue

            // onEndReached fires on every true value, including repeats, not only on a change from
            // false.
            if (newValue) {
                actions.onEndReached.invoke()
            }
            Unit
        }
    }
}
