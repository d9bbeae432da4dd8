package cz.melterel.etd.xmlttp.model

/** How an XML timetable screen is shown: full screen, inside the integrated screen, or in a side panel. */
enum class XmlDisplayMode { NORMAL, INTEGRATED, SIDE_PANEL }
