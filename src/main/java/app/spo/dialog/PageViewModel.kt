package app.spo.dialog

/** The SPO PDF dialog's page as StationListLambda kind 2 reaches it: its view model, and close. */
typealias PageViewModel = app.spo.ui.TrainPdfFragment
