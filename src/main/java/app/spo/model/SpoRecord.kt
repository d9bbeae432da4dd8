package app.spo.model

import common.BrakeParams
import cz.melterel.etd.xmlttp.model.SPOValidity
import dates.isWithinDay
import timetable.TimetableParser
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * One SPO instruction as the screens show it, built from the network (Pokyn) or the timetable XML.
 * trackName is the line the record is grouped under, i.e. its section number.
 */
data class SpoRecord(
    val instructionId: String,
    val startLocation: String,
    val endLocation: String,
    val importance: Int,
    val kilometers: BrakeParams<String>?,
    val text: String,
    val trackSection: String,
    val validityRanges: List<BrakeParams<Long>> = emptyList(),
    val spoValidity: List<SPOValidity>? = null,
    val isPlaceholder: Boolean = false,
    val sectionNumber: String = "",
    val isXmlRecord: Boolean = false,
    val isSidePanel: Boolean = true,
    val speed: Int = 0,
    val timeStamp: Long,
    val additionalTexts: SPORecordAdditionalTexts = SPORecordAdditionalTexts(null, null, null, null),
    val sectionNumbers: SPORecordsSectionNumber = SPORecordsSectionNumber("", ""),
    var isActive: Boolean = true
) {
    var isFlagged: Boolean = false
    /** Acquainted: what CombineSpoRecordsJob sets as isActive. */
    var isAcq: Boolean
        get() = isActive
        set(value) { isActive = value }
    var displayToday: Boolean = false
    @JvmField var displayed: Boolean = false
    val trackName: String get() = sectionNumber
    val id: String get() = instructionId
    /** The instruction's number, as the locations dialog (LocationsContent) lists and matches the records. */
    val orderNumber: String get() = instructionId
    val startDestination: String get() = startLocation
    val endDestination: String get() = endLocation

    /** A record at one point (station) has no second section number, unlike a section record. */
    fun isPoint(): Boolean = sectionNumbers.secondTrackSectionNumber.isEmpty()

    init {
        spoValidity?.forEach { it.currentTime = timeStamp }
    }

    /** Validities shown for the filter; the one valid on the record's day alone unless [today]. */
    fun getValidities(filterType: FilterType, today: Boolean): List<SPOValidity> {
        val filtered = spoValidity?.filterNot {
            TimetableParser.isExcluded(it, today || filterType == FilterType.TOMORROW, filterType == FilterType.YESTERDAY)
        } ?: emptyList()
        val validNow = filtered.find {
            val validFrom = it.validFrom?.let { from ->
                runCatching {
                    LocalDateTime.parse(from, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                }.getOrNull()
            } ?: 0L
            it.currentTime.isWithinDay(validFrom, 0)
        }
        return if (validNow != null && !today) listOf(validNow) else filtered
    }
}
