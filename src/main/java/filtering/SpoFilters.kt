package filtering

import app.spo.model.FilterType
import app.spo.model.SpoRecord

/** The records valid on the filter's day (records without validities always are). */
fun List<SpoRecord>.filterByType(filterType: FilterType): List<SpoRecord> =
    filter { it.spoValidity.isNullOrEmpty() || it.getValidities(filterType, true).isNotEmpty() }
