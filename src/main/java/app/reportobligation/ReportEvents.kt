package app.reportobligation

import app.ui.station.StationItem

/**
 * What happens to a station's report obligation (the departure confirmation) on the timetable
 * screen; ReportObligationController handles each one.
 */
sealed class ReportEvent

/** The station's alert is due: at ALERT level the dialog opens. */
class ReportAlertEvent(val station: StationItem) : ReportEvent()

/** The driver closed the dialog without answering. */
class ReportDismissedEvent(val station: StationItem) : ReportEvent()

/** The driver confirmed the departure (quittance). */
class ReportQuittanceEvent(val station: StationItem) : ReportEvent()

/** The driver rejected the departure. */
class DepartureRejection(val station: StationItem) : ReportEvent()

/** The obligation was cleared (the ride ended). */
class ReportClearEvent(val station: StationItem) : ReportEvent()
