package download

import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.database.tables.FileXmlDictionary
import cz.melterel.etd.model.database.tables.StationLongAlertRangeEntity
import cz.melterel.etd.model.database.tables.StationLongRangeEntity
import listener.ModelListener

/**
 * An XML timetable download's listener (ISModelController's ModelListener) that takes only the file and the status;
 * the images, dictionary and station ranges are not kept.
 */
interface DownloadCallback : ModelListener {
    override fun setImages(images: List<FileSvgEntity>) = Unit
    override fun setXmlDictionary(dictionary: FileXmlDictionary) = Unit
    override fun stationRangeList(list: List<StationLongAlertRangeEntity>) = Unit
    override fun stationLongRangeList(list: List<StationLongRangeEntity>) = Unit
}
