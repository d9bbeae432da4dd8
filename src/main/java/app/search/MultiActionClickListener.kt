/*
 * Dispatches clicks for the search, header, map, tunnel, PDF, report and PA confirmation screens
 * through one listener, picking the action by kind and casting target to the type it needs. Most
 * branches read state from the target's view model and then either update observable values or
 * start coroutines in a scope that the target owns. Any kind above 5 falls to the last branch,
 * which repeats the previous search.
 */
package app.search

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import app.owner.MapFragmentOwner
import app.map.ui.MapFragment
import app.dialogs.ReportObligationController
import app.search.ui.PaConfirmFragment
import app.events.ReportDismissedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class MultiActionClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                Logger.userInput("User clicked on search diff train button")
                fragment.onSearchDiffTrainClick()
                fragment.searchViewModel.headerState.title.value = "Vyhledej jiný vlak"
            }
            1 -> {
                val fragment = target as HeaderTopLineFragment
                Logger.userInput("User clicked on button ${fragment.binding.headerFirebase.subtitle.text}")
                // When the subtitle is exactly this text, the train list is shown inside the view
                // model's scope. Any other text returns the current ride's train number under
                // train_number with result code 1 and finishes the activity.
                if (fragment.binding.headerFirebase.subtitle.text == "ZOBRAZIT SEZNAM") {
                    val model = fragment.mainViewModel
                    model.viewModelScope.launch { model.showTrainList() }
                } else {
                    val returnIntent = Intent()
                    returnIntent.putExtra("train_number", fragment.mainViewModel.currentRide().trainNumber)
                    fragment.requireActivity().setResult(1, returnIntent)
                    fragment.requireActivity().finish()
                }
            }
            2 -> {
                val mapFragment = (target as MapFragmentOwner).host as MapFragment
                val soundAlert = mapFragment.mainViewModel.mapVisibilityController.soundAlertController
                soundAlert.knownTrains = soundAlert.alertTrains // the trains alerted about so far (read by updateTrains, set nowhere)
                // Clears the alert flag, then stops the second speaker in the fragment's lifecycle
                // scope. That stop is skipped when the activity is not an XmlBaseActivity or has
                // no speaker.
                soundAlert.alertLiveData.postValue(false)
                val controller = (mapFragment.activity as? XmlBaseActivity)?.soundSpeaker?.secondSpeaker
                if (controller != null) {
                    mapFragment.lifecycleScope.launch { controller.stop() }
                }
            }
            3 -> {
                val fragment = target as XMLFragment
                Logger.i("TunnelController", "")
                val controller = fragment.mainViewModel.tunnelRideController
                if (controller != null) {
                    val ticker = controller.locationPoller
                    // A paused controller gets a fresh loop, and a running one only has its job
                    // cancelled. The old job is cancelled first so this click cannot leave two
                    // loops running. The flag is flipped only afterwards and then copied into
                    // tunnelPaused. A null controller makes the click do nothing.
                    if (controller.isPaused) {
                        ticker.job?.cancel()
                        ticker.job = null
                        ticker.job = CoroutineScope(ticker.dispatcher).launch { ticker.runLoop() }
                    } else {
                        ticker.job?.cancel()
                        ticker.job = null
                    }
                    controller.isPaused = !controller.isPaused
                    controller.mainViewModel.tunnelPaused.value = controller.isPaused
                }
            }
            4 -> {
                val activity = target as PDFActivity
                // Without intent data nothing happens. Otherwise loadZobData is called for the
                // same train with the state's time and true, and the pending request is cleared.
                activity.viewModel.intentData?.let {
                    activity.viewModel.trainRepository.loadZobData(it.trIdent, it.via, activity.viewModel.state.time, it.destination, true)
                    activity.viewModel.pendingRequest.value = null
                }
            }
            5 -> {
                val controller = target as ReportObligationController
                val speedData = controller.currentStation
                if (speedData != null) controller.handleReportEvent(ReportDismissedEvent(speedData))
            }
            else -> {
        val fragment = target as PaConfirmFragment
        val searchController = fragment.paViewModel.searchController
        val input = searchController.lastInput.value
        // The if guards only the search call, so a click without a previous input does nothing. A
        // missing end date becomes the current time, so an open range is searched up to now.
        if (input != null)
        searchController.search(
            name = input.name,
            logServerID = input.logServerID,
            sapID = input.sapID,
            dateStart = input.dateStart,
            dateEnd = input.dateEnd ?: Date()
        )
    }
        }
    }
}
