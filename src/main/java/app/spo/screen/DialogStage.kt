package app.spo.screen

/** The SPO dialog's stage (argument "initial_tab") under the name the SPO record views use. */
typealias DialogStage = app.spo.ui.FileType
