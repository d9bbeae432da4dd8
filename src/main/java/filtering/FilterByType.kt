package filtering

import app.spo.model.FilterType
import app.spo.model.SpoRecord
import timetable.TimetableParser

/** The records with a validity on the filter's day. */
fun List<SpoRecord>.filterByType(filterType: FilterType): List<SpoRecord> =
    TimetableParser.filterRecords(this, filterType)
