package app.filedownload

/** The PDF screen's name for the train-docs downloader (same constructor: repository, scope, ZOB quittances). */
typealias TrainRepository = TrainDocsController
