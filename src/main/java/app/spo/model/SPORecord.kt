/*
 * Holds one instruction record with its validity periods and chooses which validities apply. The
 * init block stamps each raw validity with the record's departure time. filterValidities then uses
 * that stamp to look for a validity that starts within the same day.
 */
package app.spo.model

import cz.melterel.etd.xmlttp.model.SPOValidity

import dates.isWithinDay
import timetable.TimetableParser
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

data class SPORecord(
    val instructionId: String,
    val startDestination: String,
    val endDestination: String,
    val symbolId: Int,
    val kilometers: Pair<String, String>?,
    val additionalText: String,
    val trackSectionName: String = "",
    val spoValidity: List<SPOValidity> = emptyList(),
    val spoValidityRaw: List<SPOValidity>? = null,
    var isAcq: Boolean = false,
    val trackName: String = "",
    var isActive: Boolean = true,
    val isSidePanel: Boolean = true,
    val speed: Int = 0,
    val departureTime: Long,
    val spoRecordAdditionalTexts: SPORecordAdditionalTexts = SPORecordAdditionalTexts(null, null, null, null),
    val spoRecordsSectionNumber: SPORecordsSectionNumber = SPORecordsSectionNumber("", "")
) {
    /**
     * These are declared in the body, so they are left out of the data class's equals, hashCode,
     * toString and copy.
     */
    var isFlagged: Boolean = false
    var isHidden: Boolean = false
    var state: FilterType = FilterType.NONE

    init {
        // Mutates the passed-in validity objects themselves, so any other holder of them sees the
        // new currentTime.
        spoValidityRaw?.forEach { it.currentTime = departureTime }
    }

    fun filterValidities(filterType: FilterType, bezslu: Boolean): List<SPOValidity> {
        // A null raw list gives an empty result. The exclusion check gets bezslu-or-TOMORROW as
        // its second argument and YESTERDAY as its third.
        val filtered = spoValidityRaw?.filterNot {
            TimetableParser.isExcluded(
                it,
                bezslu || filterType == FilterType.TOMORROW,
                filterType == FilterType.YESTERDAY
            )
        } ?: emptyList()
        val validNow = filtered.find {
            // validFrom as epoch millis; a missing or unparsable value counts as 0
            val validFrom = it.validFrom?.let { from ->
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")
                runCatching {
                    LocalDateTime.parse(from, formatter).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                }.getOrNull()
            } ?: 0L
            it.currentTime.isWithinDay(validFrom, 0)
        }
        // With bezslu, every remaining validity is returned even when one matches; otherwise a
        // match returns only that one, and no match returns them all.
        return if (validNow != null && !bezslu) listOf(validNow) else filtered
    }

    /**
     * Only the second section number is checked; the first may still hold text.
     */
    fun isSectionNumberEmpty(): Boolean = spoRecordsSectionNumber.secondTrackSectionNumber.isEmpty()
}
