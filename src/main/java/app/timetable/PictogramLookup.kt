package app.timetable

import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.Pictogram

/** The timetable's pictogram with the id, or null. */
fun findPictogram(timetable: ETDTimetable, id: String): Pictogram? =
    timetable.pictograms?.pictogramList?.firstOrNull { it.id == id }
