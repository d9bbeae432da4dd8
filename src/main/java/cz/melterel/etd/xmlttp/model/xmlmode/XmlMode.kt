package cz.melterel.etd.xmlttp.model.xmlmode

/** Shift mode of the XML timetable: its label text and whether the delay is hidden. */
interface XmlMode {
    fun getModeText(): String
    fun hideDelay(): Boolean
}
