package obligationholder

import app.obligation.ObligationLevel
import app.obligation.ReportObligationAlert
import app.obligation.ReportObligationStatus
import app.obligation.ui.ReportObligationViewModel
import app.ui.station.StationItem

/**
 * The pending report of one station. A WARNING shows the report button, an ALERT the warning
 * dialog; each status change goes to the screen through the view model's output.
 */
class ReportObligationStateHolder(
    val station: StationItem,
    /** The obligation's level; the station handler raises it as the train nears the station (as [alert]). */
    var level: ObligationLevel,
    private val viewModel: ReportObligationViewModel
) {
    var status: ReportObligationStatus = ReportObligationStatus.NONE
        private set

    init {
        updateStatus(if (level == ObligationLevel.ALERT) ReportObligationStatus.ALERT else ReportObligationStatus.BUTTON)
    }

    fun updateStatus(newStatus: ReportObligationStatus) {
        status = newStatus
        viewModel.output.uiAlertLiveData.postValue(ReportObligationAlert(station, newStatus))
    }

    /** The level under the station handler's name; [show] shows it. */
    var alert: ObligationLevel
        get() = level
        set(value) { level = value }

    fun show() {
        updateStatus(if (alert == ObligationLevel.ALERT) ReportObligationStatus.ALERT else ReportObligationStatus.BUTTON)
    }

    /** The report button (the fragment's "display dialog" button) was tapped: the departure confirmation opens. */
    fun dismiss() {
        updateStatus(ReportObligationStatus.DIALOG)
    }
}
