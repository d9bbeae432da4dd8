package app.filedownload

import app.renveza.ui.SearchActionListener

/** The screen that the favourite trains' list hands a chosen train to: the search screen, under its other name. */
typealias FavoriteTrainListener = SearchActionListener
