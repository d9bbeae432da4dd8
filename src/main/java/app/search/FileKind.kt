package app.search

/** The found train click listeners' name for [app.filedownload.TrainAction] (PDF, XML). */
typealias FileKind = app.filedownload.TrainAction
