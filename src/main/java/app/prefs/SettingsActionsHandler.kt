/*
 * Dispatches one settings or search action per invoke, chosen by kind, and casts target to the
 * type that action needs. A mismatched target throws ClassCastException. Kind 0 returns a new
 * SettingsPrefsStore; every other kind runs for its side effect and returns Unit.
 */
package app.prefs

import app.callbacks.ScreenCallbacks
import app.devices.SettingsPrefsStore
import app.search2.TrainResultsData
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.pdfactivity.PDFActivity
import android.content.Context
import kotlinx.coroutines.launch

class SettingsActionsHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
              0 -> {
                return SettingsPrefsStore(
                    target as Context
                )
            }
            1 -> {
             (target as TrainResultsData).onSelected.invoke()
                
            }
            // Empties the search query by writing an empty string to its observable value, so
            // observers of the query see the change.
            2 -> {
             (target as SettingsFragmentViewModel).settingsSources.searchSettings.query.value = ""
                
            }
            3 -> {
              (target as SearchFragmentViewModel).clearSearch()
                
            }
            4 -> {
                (target as ScreenCallbacks).onConfirm.invoke()
                
            }
            else -> {
             // Toggles the countdown in the same way ScreenActionsHandler toggles auto-scroll.
             // When it is running, its job is cancelled, its counter goes back to 0 and running is
             // cleared; otherwise start is launched in its scope.
             val countdown = (target as PDFActivity).viewModel.countdown
             val running = countdown.running
             if (running.value == true) {
                 countdown.job?.cancel(null)
                 countdown.counter.value = 0
                 running.value = false
             } else {
                 countdown.scope.launch { countdown.start() }
             }
                
            }
        }
        return Unit
    }
}
