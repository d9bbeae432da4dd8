package events

/** The report-obligation events under the names the click listeners use. */
typealias ReportAlertEvent = app.reportobligation.ReportAlertEvent
typealias ReportClearEvent = app.reportobligation.ReportClearEvent
