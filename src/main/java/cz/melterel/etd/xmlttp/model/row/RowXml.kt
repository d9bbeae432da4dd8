package cz.melterel.etd.xmlttp.model.row

/** A timetable row as the XML model keeps it: its columns. */
typealias RowXml = app.ui.station.RowXmlColumns
