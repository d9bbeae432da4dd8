package speedometer

/** The main screen's name for the speedometer chooser [app.locations.ui.SpeedometerDialog] (argument registrationData). */
typealias ChooseSpeedometerDialog = app.locations.ui.SpeedometerDialog
