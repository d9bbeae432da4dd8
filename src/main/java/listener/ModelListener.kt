package listener

import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.database.tables.FileXmlDictionary
import cz.melterel.etd.model.database.tables.StationLongAlertRangeEntity
import cz.melterel.etd.model.database.tables.StationLongRangeEntity
import cz.melterel.etd.model.network.DownloadStatus

/** Receives what a timetable download brings: the file, its images, its dictionary, station ranges and the status. */
interface ModelListener {
    fun showFileCallback(file: FileXMLEntity)

    fun onStatusChanged(status: DownloadStatus, errorMsg: String)

    fun setImages(images: List<FileSvgEntity>)

    fun setXmlDictionary(dictionary: FileXmlDictionary)

    fun stationRangeList(list: List<StationLongAlertRangeEntity>)

    fun stationLongRangeList(list: List<StationLongRangeEntity>)
}
