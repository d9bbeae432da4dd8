package cz.melterel.etd.xmlttp.entity

/**
 * Station row of the timetable XML
 */
class RowXmlItemStation {
    /** Camera at the station, shown in the camera dialog. */
    data class CameraData(val name: String?, val url: String?, val description: String?)
}
