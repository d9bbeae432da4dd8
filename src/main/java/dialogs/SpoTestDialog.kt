package dialogs

/**
 * The SPO dialog the timetable's SPO button opens (XmlFragmentUiHandler, "DialogSPOTest"): the one
 * SPO dialog of the XML timetable, app.spo.ui.SpoFragment (SpoLambdaHost draws its records), under
 * the name the handler uses.
 */
typealias SpoTestDialog = app.spo.ui.SpoFragment
