package app.spo.filter

import app.spo.model.SpoRecord

/** The SPO records of one line (track section), or of all of them under "Vše". */
data class FilterGroup(val name: String, val title: String, val items: List<SpoRecord>)

/** A line name offered as a filter chip. */
data class FilterItem(val name: String)
