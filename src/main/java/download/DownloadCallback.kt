package download

import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.DownloadStatus

/** Receives the results of an XML timetable download (ISModelController). */
interface DownloadCallback {
    fun onStatusChanged(status: DownloadStatus, errorMsg: String)
    fun showFileCallback(file: FileXMLEntity)
}
