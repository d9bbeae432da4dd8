/*
 * Links the departure-confirmation UI to report events, and also feeds a speedometer display. A
 * controller built from fragments and a button hooks the button's clicks. It turns each report
 * event into state-holder status changes, station-list updates and a cross-quittance request. A
 * controller built from a SpeedometerOwner instead maps ReportTitle values to a speed pair in
 * speedLiveData. The two constructors store different types in host, target and callback, so each
 * casting member works only with the constructor that stored the type it casts to.
 */
package app.dialogs

import android.widget.Button
import androidx.lifecycle.MutableLiveData as V_2
import app.reportobligation.ReportEvent as ConnectionRepository
import app.evmerio.widgets.DataPair
import app.obligation.ObligationLevel
import app.reportobligation.DepartureRejection
import app.reportobligation.ReportAlertEvent
import app.reportobligation.ReportClearEvent
import app.reportobligation.ReportDismissedEvent
import app.reportobligation.ReportObligationStatus
import app.reportobligation.ReportQuittanceEvent
import app.search.MultiActionClickListener
import app.speedometer.SpeedometerOwner
import app.ui.station.ReportTitle
import app.ui.station.SpeedometerType
import app.ui.station.StationItemBase
import kotlin.Pair as z2_2
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.requests.RequestFactory
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

class ReportObligationController {

    /**
     * These are typed Any because the constructors store either two fragments and a button, or an
     * owner, a SpeedometerType and Unit.
     */
    private val host: Any
    private var target: Any
    var callback: Any

    /** The station whose departure confirmation the dialogs show. */
    var currentStation: app.ui.station.StationItem? = null
    var station: app.ui.station.StationItem?
        get() = currentStation
        set(value) { currentStation = value }

    /** The report button, the dialogs shown last (dismissed when the next alert comes) and the hosting fragment. */
    val reportButton: Button
        get() = target as Button
    var confirmDialog: AgreementDialogFragment? = null
    var alertDialog: WarningDialogFragment? = null
    val fragment: XMLFragment
        get() = host as XMLFragment

    /**
     * @param hostFragment Fragment hosting the departure confirmation button.
     * @param btnConfirmDeparture Button for confirming the departure.
     * @param callback Fragment whose view models receive the report events.
     */
    constructor(hostFragment: XMLFragment,
                btnConfirmDeparture: Button,
                callback: XMLFragment)
    {
        host = hostFragment
        target = btnConfirmDeparture
        this.callback = callback
        btnConfirmDeparture.setOnClickListener(MultiActionClickListener(5, this))
    }


    companion object {
        fun log(msg: String) {
            Logger.i("DisplayReportObligationUI", msg)
        }
    }

    fun handleReportEvent(event: ConnectionRepository) {
        // This needs the first constructor, because a SpeedometerOwner-built controller holds Unit
        // here and the cast throws ClassCastException.
        val callback = callback as XMLFragment
        if (event is ReportClearEvent)
            // This is set even when reportObligationHolder is null.
            callback.mainViewModel.liveDataHolder.reportCleared.value = true

        callback.xmlViewModel.reportObligationHolder?.let {
            val viewModel = it.query
            // Statuses change first, while stateHolder is still set, because the quittance and
            // clear branches below set it to null.
            viewModel.stateHolder?.let { it1 ->
                when (event) {
                    is ReportDismissedEvent -> it1.dismiss()
                    is ReportQuittanceEvent -> {
                        event.station.obligation.status.confirmed = true
                        it1.updateStatus(ReportObligationStatus.NONE)
                    }
                    is DepartureRejection -> {
                        // For a rejection, ALERT level gives ALERT status and WARNING level falls
                        // back to BUTTON. Other levels keep the current status.
                        when (it1.level) {
                            ObligationLevel.ALERT -> it1.updateStatus(ReportObligationStatus.ALERT)
                            ObligationLevel.WARNING -> it1.updateStatus(ReportObligationStatus.BUTTON)
                            else -> {}
                        }
                    }
                    is ReportClearEvent -> {
                        it1.updateStatus(ReportObligationStatus.NONE)
                    }
                    is ReportAlertEvent -> {
                        when (it1.level) {
                            ObligationLevel.ALERT -> it1.updateStatus(ReportObligationStatus.DIALOG)
                            else -> {}
                        }
                    }
                }
            }

            // This runs whether or not stateHolder existed. A quittance always marks the
            // obligation confirmed, publishes its sr70, drops the station from stationList.d and
            // stationList.e, then posts it as removedStation.
            when (event) {
                is ReportQuittanceEvent -> {
                    val station = event.station
                    val obligation = station.obligation
                    obligation.status.confirmed = true
                    viewModel.xmlViewModel.quittedSr70.value = obligation.sr70
                    val stationList = viewModel.stationList
                    Logger.i("ReportObligation", "removeStation Station: " + station.stationInfo.station.nameText + " removed from list")
                    stationList.d.remove(station)
                    stationList.e.remove(station)
                    viewModel.stateHolder = null
                    viewModel.output.removedStation.value = station
                }
                is ReportClearEvent -> viewModel.stateHolder = null
                else -> {}
            }

            // Both outcomes use the same request, with true for a quittance and false for a
            // rejection. Dismiss, clear and alert events send nothing.
            val repository = it.bindArgs
            when (event) {
                is ReportQuittanceEvent -> repository.sendRequest(
                    RequestFactory.getCrossQuittanceRequest(true, event.station, repository.userDataObject,
                        repository.trainNumber, repository.trainDate, repository.vehicleNumber)
                )
                is DepartureRejection -> repository.sendRequest(
                    RequestFactory.getCrossQuittanceRequest(false, event.station, repository.userDataObject,
                        repository.trainNumber, repository.trainDate, repository.vehicleNumber)
                )
                else -> {}
            }

        }
    }

    /**
     * Method to be called when the indicator values change.
     * @param speedData Current values that we need to display on the speedometre. If null, the displayed value is left unchanged.
     */
    fun updateSpeedometer(speedData: ReportTitle?) {
        // The old value moves into previousSpeedData even when speedData is null, so the next
        // non-null value is compared against null and gets logged.
        previousSpeedData = currentSpeedData
        currentSpeedData = speedData

        val speedPair = if(speedData != null) {
            // This needs the SpeedometerOwner constructor, the only one that puts a
            // SpeedometerType in target. target is private and set only in the constructors, so
            // this always takes the SPEEDOMETER_N_DOWN branch and pairs speedNDown with speedR.
            when (target as SpeedometerType) {
                SpeedometerType.SPEEDOMETER_N_UP -> z2_2(speedData.speedNUp, speedData.speedR)
                SpeedometerType.SPEEDOMETER_N_DOWN -> z2_2(speedData.speedNDown, speedData.speedR)
                SpeedometerType.SPEEDOMETER_B_UP -> z2_2(speedData.speedBUp, speedData.speedR)
                SpeedometerType.SPEEDOMETER_B_DOWN -> z2_2(speedData.speedBDown, speedData.speedR)
                SpeedometerType.SPEEDOMETER_N_UP_18 -> z2_2(speedData.speedNUp18, speedData.speedR)
                SpeedometerType.SPEEDOMETER_NS -> z2_2(speedData.speedNS, speedData.speedR)
            }
        } else null

        // A null speedData gives a null speedPair, so nothing is posted and the display keeps its
        // last value.
        speedPair?.let {
            val speed = it.d as String
            val speedR = it.e as String
            // Only speedNUp is compared, whatever the type. A changed speedNDown with an unchanged
            // speedNUp is still displayed, but not logged.
            if (currentSpeedData?.speedNUp != previousSpeedData?.speedNUp)
                Logger.i("Speedometers", "speedometer: $currentSpeedData  speed: $speed")
            // The speed string goes through parseStationDistance and speedR passes through
            // unchanged. speedLiveData exists only with the SpeedometerOwner constructor.
            speedLiveData!!.value = DataPair(StationItemBase.parseStationDistance(speed), speedR)
        }
    }

    var currentSpeedData: ReportTitle? = null
    private var previousSpeedData: ReportTitle? = null
    private var speedLiveData: V_2<DataPair>? = null

    /**
     * With this constructor, reportButton, fragment and handleReportEvent cannot be used, because
     * their casts expect types that only the other constructor stores.
     */
    constructor(owner: SpeedometerOwner) {
        host = owner
        callback = Unit
        target = SpeedometerType.SPEEDOMETER_N_DOWN
        speedLiveData = V_2()
    }
}

// The pair's members under the names the code above reads them by.
private val z2_2<*, *>.d get() = first
private val z2_2<*, *>.e get() = second
