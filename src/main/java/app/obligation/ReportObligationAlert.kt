package app.obligation

import app.ui.station.StationItem

/** A change of the report-obligation UI for [station]. */
data class ReportObligationAlert(val station: StationItem?, val status: ReportObligationStatus)
