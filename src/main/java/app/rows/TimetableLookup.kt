package app.rows

import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Finds the timetable's shared notes and pictograms by id.
 */
object TimetableLookup {
    /** The shared note with the id, or null. */
    @JvmStatic
    fun findNote(etdTimetable: ETDTimetable, noteId: String) =
        etdTimetable.sharedAttributes?.notes?.noteList?.firstOrNull { it.id == noteId }

    /** The pictogram with the id ("#" prefix ignored), or null. */
    @JvmStatic
    fun findPictogram(etdTimetable: ETDTimetable, pictId: String): Pictogram? {
        val id = pictId.removePrefix("#")
        return etdTimetable.pictograms?.pictogramList?.firstOrNull { it.id == id }
    }
}
