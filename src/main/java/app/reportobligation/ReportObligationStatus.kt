package app.reportobligation

/** The controller's name for the report obligation's display state. */
typealias ReportObligationStatus = app.obligation.ReportObligationStatus
