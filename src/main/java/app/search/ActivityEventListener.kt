package app.search

import app.filedownload.ConnectivityMode
import app.filedownload.Train2

/** The host of the train search screen: opens a chosen train as a PDF or as an XML timetable. */
interface ActivityEventListener {
    fun onDisplayActionButtonClick(train: Train2, connectivityMode: ConnectivityMode)
    fun onPlaceCompressedButtonClick(train: Train2, connectivityMode: ConnectivityMode)
}
