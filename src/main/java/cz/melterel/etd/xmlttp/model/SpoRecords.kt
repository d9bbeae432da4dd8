/*
 * Holds the SPORecord items parsed from XML and turns them into a deduplicated list of SpoRecord
 * objects. getSPORecords converts every item using the given time and enabled flag, filters the
 * results by type and keeps one record per instructionId. It then runs a track-based pass for each
 * instructionId and restores the order the records had before that pass. Each stage logs its size
 * and IDs. The companion's two static helpers read a record's instructionId and text.
 */
package cz.melterel.etd.xmlttp.model

import android.util.Log
import cz.melterel.etd.spo.model.toSPORecord
import filtering.filterByType
import app.spo.model.FilterType
import app.spo.model.SpoRecord

class SpoRecords {

    companion object {
        @JvmStatic
        fun recordKey(record: SpoRecord): String = record.instructionId

        @JvmStatic
        fun recordValue(record: SpoRecord): String = record.text
    }

    /**
     * Filled by the XML type adapter; it stays null when the element had no SPORecord children.
     */
    var spoRecordList: MutableList<SpoRecordXmlItem>? = null
    var filterType: FilterType = FilterType.NONE

    fun getSPORecords(
        filterType: FilterType,
        now: Long,
        isSpoEnabled: Boolean
    ): List<SpoRecord>? {
        // A null item list yields an empty list instead of null.
        val records = spoRecordList
            ?: return emptyList()
        Log.d("spoRecordList", "size: spoRecordList ${records.size}")
        // Every item is converted with the same now timestamp and isSpoEnabled flag, so all
        // records share one departureTime.
        val convertList = records.map { it.toSPORecord(tested = isSpoEnabled, departureTime = now) }
        Log.d(
            "spoRecordList",
            "size spo record ${convertList.size}" + " - ${
                convertList.joinToString {
                    it.instructionId
                }
            } "
        )

        val filteredByType = convertList.filterByType(filterType)
        val firstStage = filteredByType
        Log.d(
            "spoRecordList",
            "size after filterByType ${firstStage.size}" + " - ${
                firstStage.joinToString {
                    it.instructionId
                }
            } "
        )

        // groupBy keeps keys in first-seen order and keeps records in their original order within
        // each group, and the picks below depend on that order when they take the first record.
        val groupedByInstructionId = firstStage.groupBy { it.instructionId }
        // Duplicate IDs are only logged here; the choice between them is made in the mapNotNull
        // below.
        val duplicateIds = groupedByInstructionId.filterValues { it.size > 1 }

        duplicateIds.forEach { (id, recordsWithId) ->
            Log.d("FilterLog", "Non-unique ID found: $id (count: ${recordsWithId.size})")
        }

        val result = groupedByInstructionId.mapNotNull { (id, list) ->
            val finalResult = when {
                // An empty group yields no record.
                list.isEmpty() -> {
                    Log.d("extractByFilledAttributes", "empty")
                    null
                }
                // If it only has one item, no "matching" logic is needed.
                list.size == 1 -> {
                    val singleItem = list.firstOrNull()

                    Log.d(
                        "extractByFilledAttributes",
                        "One item in list - returning ${singleItem?.instructionId}"
                    )
                    singleItem
                }
                else -> {
                    // When several records share an ID, the first one whose start and end
                    // destinations are both non-empty wins; for example, for ID A with records
                    // ("","X"), ("P","Q") and ("R","S"), the second record is kept.
                    val preferredItem = list.firstOrNull {
                        it.startDestination.isNotEmpty() && it.endDestination.isNotEmpty()
                    }

                    if (preferredItem != null) {

                        Log.d(
                            "extractByFilledAttributes",
                            "preferredRecord record found: ${preferredItem.instructionId}: ${preferredItem.startDestination} - ${preferredItem.endDestination} "
                        )
                    }

                    // When no record in the group has both destinations filled, the earliest
                    // record is kept.
                    val choice = preferredItem ?: run {
                        val first = list.first()
                        Log.d(
                            "extractByFilledAttributes",
                            "No match for second attributes, returning first record: ${first.instructionId}"
                        )
                        first
                    }

                    choice
                }
            }

            // Log when no record could be extracted for this ID
            if (finalResult == null) {
                Log.d("FilterLog", "Warning: Extraction failed for ID: $id")
            }

            finalResult
        }

        Log.d("FilterLog", "Final list count: ${result.size}")


        Log.d(
            "spoRecordList",
            "size: after filled attributes${result.size}" + " - ${
                result.joinToString {
                    it.instructionId
                }
            } "
        )

        // Record original order index
        val originalOrder = result.withIndex().associate { it.value to it.index }

        // Regroups by instructionId and decides by isPoint() only for groups with exactly two
        // distinct trackName values; groups with any other count of distinct tracks pass through
        // with all their records.
        val secondStage = run {
            result.groupBy { it.instructionId }
                .flatMap { (_, recs) ->
                    val grouped = recs.distinctBy { it.trackName }
                    // distinctBy keeps the first record for each trackName, so in the two-track
                    // case any repeat on the same track is dropped.
                    if (grouped.size != 2) {
                        Log.d("SPODedup", "instructionId=${recs.first().instructionId} — skipping (${grouped.size} distinct tracks), keeping all")
                        return@flatMap recs
                    }
                    val (a, b) = grouped
                    when {
                        // One branch per isPoint() combination: if neither record is a point, both
                        // are kept; if exactly one is a point, the non-point record is kept
                        // whichever comes first; if both are points, the first is kept.
                        !a.isPoint() && !b.isPoint() -> {
                            Log.d("SPODedup", "instructionId=${a.instructionId} — both sections, keeping both")
                            grouped
                        }
                        !a.isPoint() && b.isPoint() -> {
                            Log.d("SPODedup", "instructionId=${a.instructionId} — section+point, keeping section (track=${a.trackName})")
                            listOf(a)
                        }
                        a.isPoint() && !b.isPoint() -> {
                            Log.d("SPODedup", "instructionId=${a.instructionId} — point+section, keeping section (track=${b.trackName})")
                            listOf(b)
                        }
                        a.isPoint() && b.isPoint() -> {
                            Log.d("SPODedup", "instructionId=${a.instructionId} — both points, keeping first (track=${a.trackName})")
                            listOf(a)
                        }
                        else -> {
                            Log.d("SPODedup", "instructionId=${a.instructionId} — unhandled case, keeping all")
                            grouped
                        }
                    }
                }
        }

        // Restore original order
        val originalIndexMap = originalOrder

        // Sorts records back to their indexes in result via originalOrder; a record missing from
        // that map goes last through Int.MAX_VALUE, and because sortedWith is stable, ties keep
        // their flatMap order. The map is keyed by record equality, so records that compare equal
        // share the later index.
        val restored = secondStage.sortedWith(compareBy { originalIndexMap[it] ?: Int.MAX_VALUE })

        Log.d(
            "spoRecordList",
            "size: after filled deduplicate${restored.size}" + " - ${
                restored.joinToString {
                    it.instructionId
                }
            } "
        )

        // The declared return type allows null, but both return paths give a list.
        return restored
    }
}
