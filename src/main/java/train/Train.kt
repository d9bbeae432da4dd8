package train

/** HVModelImages' name for the found train [app.filedownload.Train2]. */
typealias Train = app.filedownload.Train2
