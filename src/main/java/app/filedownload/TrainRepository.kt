package app.filedownload

/** The PDF screen's name for the train documents controller [TrainDocsController]. */
typealias TrainRepository = TrainDocsController
