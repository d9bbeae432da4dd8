package app.spo.data

import app.spo.model.FilterType
import app.spo.model.SpoRecord
import cz.melterel.etd.xmlttp.model.ETDTimetable

/**
 * The SPO records of an opened timetable XML, unfiltered (one per instruction id), as the
 * locations dialog (LocationsContent) sets them beside the records found by location.
 */
fun toSpoRecords(timetable: ETDTimetable): List<SpoRecord> =
    timetable.spoRecords?.getSPORecords(FilterType.NONE, System.currentTimeMillis(), false) ?: emptyList()
