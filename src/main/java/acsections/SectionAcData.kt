package acsections

import app.ui.station.StationItemBase

/**
 * An AC-controlled section of the line (from the table of MIGRATION_33_34) with the timetable rows
 * from its first station to its last.
 */
data class SectionAcData(
    val sectionId: Int?,
    val startKm: String,
    val endKm: String,
    val note: String,
    val stationItems: List<StationItemBase>
)
