package app.events

/** The report-obligation events under the names the click listeners use. */
typealias ReportDismissedEvent = app.reportobligation.ReportDismissedEvent
typealias DepartureRejection = app.reportobligation.DepartureRejection
