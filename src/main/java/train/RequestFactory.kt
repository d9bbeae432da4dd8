package train

/** HVModelImages' name for the HV request builder [app.filedownload.RequestFactory2]. */
typealias RequestFactory = app.filedownload.RequestFactory2
