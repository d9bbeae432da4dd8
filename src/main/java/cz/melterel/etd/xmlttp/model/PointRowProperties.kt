package cz.melterel.etd.xmlttp.model

import app.railway.SpeedometerChangeListener
import app.spo.model.SpoRecord
import app.ui.station.SpeedometerType
import app.ui.station.StationImage

/**
 * The point checks under the property names the row builder reads them by.
 */
val Point.isElRailSignal: Boolean
    get() = isElRailSignal()
val Point.isSpeedometer: Boolean
    get() = isSpeedometer()
val Point.isRSpeedometerFilled: Boolean
    get() = isRSpeedometerFilled()
val Point.isSPO: Boolean
    get() = isSPO()

/**
 * The point's images with text as the row builder asks for them: centred TTP images drop the
 * booked-trains marks, and SPO records are drawn only when SPO may be shown.
 */
fun Point.getTTPImagesWithText(
    speedometerType: SpeedometerType,
    listener: SpeedometerChangeListener?,
    listOfForbiddenQualifiers: List<String>,
    TTPCenterAlignment: Boolean = false,
    canShowSPO: Boolean,
    sprRecord: List<SpoRecord>? = null,
): List<StationImage> = getTTPImagesWithText(
    speedometerType,
    listener,
    listOfForbiddenQualifiers,
    !TTPCenterAlignment,
    if (canShowSPO) sprRecord.orEmpty() else emptyList(),
    false
)

/**
 * The SPO records of the timetables (as their filter selects them) whose km range holds this
 * point, valid at timestamp when they name validity ranges.
 */
fun Point.extractRecords(timetables: List<ETDTimetable>, timestamp: Long): List<SpoRecord> =
    extractRecordsAt(kmPos, timetables, timestamp)

/** The same for a km position (a station's). */
fun extractRecordsAt(kmPos: String?, timetables: List<ETDTimetable>, timestamp: Long): List<SpoRecord> {
    val km = kmPos?.replace(',', '.')?.toDoubleOrNull() ?: return emptyList()
    return timetables.flatMap { timetable ->
        val spoRecords = timetable.spoRecords ?: return@flatMap emptyList()
        spoRecords.getSPORecords(spoRecords.filterType, 0L, true).orEmpty()
    }.filter { record ->
        val from = record.kilometers?.from?.replace(',', '.')?.toDoubleOrNull()
        val to = record.kilometers?.to?.replace(',', '.')?.toDoubleOrNull()
        val inRange = from != null && to != null && km >= minOf(from, to) && km <= maxOf(from, to)
        val valid = record.validityRanges.isEmpty() || record.validityRanges.any { timestamp in it.from..it.to }
        inRange && valid
    }
}
