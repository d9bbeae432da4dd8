package app.main.callbacks

import app.filedownload.ConnectivityMode
import filedownload.Train

/**
 * The train open in the XML viewer (MainActivityViewModel.train) as MainObserver reopens it when
 * the mode preference changes: its row and whether it was reached online.
 */
class OpenedTrain(opened: Train) {
    val train = Row(opened)
    val connectivity: ConnectivityMode = if (opened.online) ConnectivityMode.ONLINE else ConnectivityMode.OFFLINE

    class Row(opened: Train) {
        val number: Int? = opened.result.number
        val paIdent: String = opened.result.paIdent
        val fileName: String = opened.fileName
        val trIdent: String? = opened.result.trIdent
        val timetableInfo = opened.lineOption
    }
}
