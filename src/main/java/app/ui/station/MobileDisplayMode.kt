package app.ui.station

/** The timetable's visualisation on a phone: the XML rows or the PDF. */
enum class MobileDisplayMode { XML, PDF }
