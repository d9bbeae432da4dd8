package search

/** The search view model's name for [app.filedownload.AppRepository]. */
typealias AppRepository = app.filedownload.AppRepository
