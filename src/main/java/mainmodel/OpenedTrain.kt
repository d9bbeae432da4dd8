package mainmodel

import app.filedownload.ConnectivityMode
import filedownload.Train
import options.LineOption

/**
 * The train open in the XML viewer, as MainObserver opens it again after the mode preference
 * changed (MainActivityViewModel.openedTrain): what the viewer needs of it and how it was opened.
 */
class OpenedTrain(opened: Train) {
    val train = Details(opened)
    val connectivity = if (opened.online) ConnectivityMode.ONLINE else ConnectivityMode.OFFLINE

    class Details(opened: Train) {
        val number: Int? = opened.result.number
        val paIdent: String = opened.result.paIdent
        val fileName: String = opened.fileName
        val trIdent: String? = opened.result.trIdent
        val timetableInfo: LineOption? = opened.lineOption
    }
}
