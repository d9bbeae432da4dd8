/*
 * Dispatches clicks for several screens by the type fixed at construction, casting owner to the
 * class that type expects. Type 0 opens the current train in the side panel from a PA list row,
 * using the same adapter debounce as the PDF button. The other types repeat a search, open the
 * day-mode time picker, refresh ETCS sync, return from PictureActivity to MainActivity or report
 * an alert from a warning dialog.
 */
package app.renveza.ui

import filedownload.Train
import options.LineOption
import android.content.Intent
import android.view.View
import app.callbacks.SettingsFragment
import app.dialogs.WarningDialogFragment
import app.locations.ui.XmlTtpFragment
import app.railway.ActivityType
import app.search.SearchFragment
import app.search.ui.ActionFragment
import cz.melterel.etd.launch.pictureactivity.PictureActivity
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.logger.Logger
import events.ReportAlertEvent
import pdf.error.DayMode

class PaIdentOpenClickListener(
    val type: Int,
    val owner: Any
) : android.view.View.OnClickListener {

    /**
     * The Int argument is ignored; this form always builds type 5 for a WarningDialogFragment.
     */
    constructor(owner: WarningDialogFragment, unusedType: Int) : this(5, owner)

    override fun onClick(v: android.view.View) {
        // type tells which kind of owner this listener was created for
        when (type) {
            0 -> {
                val adapter = owner as PaIdentAdapter
                val currentTime = System.currentTimeMillis()
                if (currentTime - adapter.lastClickTime < adapter.clickDebounceMs) return
                adapter.lastClickTime = currentTime
                val paIdent = v.tag as String
                Logger.userInput("User clicked on button to open XML With side panel by PA: $paIdent")
                val fragment = adapter.mListener as SearchFragment
                val train = fragment.searchViewModel.trainRepository.trainState.value
                // With no train state nothing opens.
                train?.activityType = ActivityType.SIDE_PANEL
                train?.downloadEnriched = true
                // The side-panel flags are set before the train goes to MainActivity; a null
                // settingsListener makes the safe cast null and skips the call.
                train?.let { it.paIdent = paIdent; (fragment.settingsListener as MainActivity?)?.onPlaceCompressedButtonClick(it, app.filedownload.ConnectivityMode.ONLINE) }
            }

            1 -> {
                val fragment = owner as SearchFragment
                Logger.userInput("User clicked on repeat button")
                // Reruns the search with the last TR value in string form.
                fragment.onSearchSubmitted(fragment.searchViewModel.lastTR.value.toString())
            }
            2 -> {
                val settingsFragment = owner as SettingsFragment
                Logger.userInput("User clicked on set day mode time button")
                settingsFragment.showTimePicker(DayMode.DAY)
            }
            3 -> {
                val xmlTtpFragment = owner as XmlTtpFragment
                val mainXMLTTPViewModel = xmlTtpFragment.mainXMLTTPViewModel
                // refresh is called only when the sync controller exists.
                mainXMLTTPViewModel.etcsSyncController?.refresh(false)
            }
            4 -> {
                with(owner as PictureActivity) {
                    // The button is hidden and a progress indicator shown while switching.
                    // FLAG_ACTIVITY_CLEAR_TOP returns to a MainActivity already in the task by
                    // closing the activities above it, and this activity then finishes.
                    binding.noConnectionButton.visibility = View.INVISIBLE
                    binding.noConnectionProgress.visibility = View.VISIBLE
                    val intent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    Logger.i("PictureActivity", "Starting Main activity")
                    startActivity(intent)
                    finish()
                }
            }
            5 -> {
                val dialog = owner as WarningDialogFragment
                // Sends ReportAlertEvent only when both presenter and station exist; the dialog is
                // dismissed regardless.
                dialog.presenter?.let { presenter ->
                    presenter.station?.let {
                        presenter.handleReportEvent(ReportAlertEvent(it))
                    }
                }
                dialog.dismiss()
            }
            else -> {
                (owner as ActionFragment).onActionClicked()
            }
        }
    }
}
