package app.pdf.ui

/** The SPO PDF list's actions under the name SettingsToggleLambda kind 3 reads them by. */
typealias PdfListActions = spo.pdf.SPOPDFScreenActions
