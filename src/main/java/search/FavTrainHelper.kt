package search

/** The search view model's name for [app.filedownload.FavTrainHelper]. */
typealias FavTrainHelper = app.filedownload.FavTrainHelper
