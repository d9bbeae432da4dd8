package dialogs

/** The timetable menu's name for the dialog choosing the train documents (VD) to download. */
typealias ChooseVdDialog = app.locations.ui.ChooseVdDialog
