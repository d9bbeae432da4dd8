/*
 * Converts parsed instruction data into the records the UI and database use. The PlatnostOd,
 * PlatnostDo and VCase extensions turn raw date and time strings into one text format or an HH:mm
 * pair, and return null instead of throwing. getValidity packs those values into one SPOValidity
 * per Pokyn. toSPODataUI and toSPODataUI2 walk sestavy, then tratoveUseky, then pokyny, and build
 * SpoRecord items through toSPOItemUI; the second variant also adds a placeholder for an empty
 * section. toSPORecord maps an XML item directly and turns its validity strings back into epoch
 * millis via toMillis, which expects the pattern asFormattedDateTime writes.
 */
package cz.melterel.etd.spo.model

import common.BrakeParams
import spoui.SpoDataUi
import android.text.Html
import android.util.Log
import logging.logSpoDebug
import app.spo.model.SpoRecord
import app.spo.model.SPORecordAdditionalTexts
import app.spo.model.SPORecordsSectionNumber
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity
import cz.melterel.etd.xmlttp.model.DailyValidity
import cz.melterel.etd.xmlttp.model.SPOValidity
import cz.melterel.etd.xmlttp.model.SpoRecordXmlItem
import strings.StringParsers
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Joins datum and cas into one local date-time string. The offset in cas is dropped, not applied,
 * so a cas of 08:30:00+02:00 yields 08:30:00.0 in the result. A missing part returns null, and a
 * parse failure is caught and also turns into null.
 */
fun PlatnostDo?.asFormattedDateTime(): String? {
    return try {
        if (this == null || this.datum == null || this.cas == null) return null
        val date = LocalDate.parse(this.datum)
        val time = OffsetTime.parse(this.cas).toLocalTime()
        LocalDateTime.of(date, time)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"))
    } catch (e: Exception) {
        null
    }
}

/**
 * Same conversion as the PlatnostDo version, applied to the start of validity; both must keep the
 * pattern that toMillis parses back.
 */
fun PlatnostOd?.asFormattedDateTime(): String? {
    return try {
        if (this == null || this.datum == null || this.cas == null) return null
        val date = LocalDate.parse(this.datum)
        val time = OffsetTime.parse(this.cas).toLocalTime()
        LocalDateTime.of(date, time)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"))
    } catch (e: Exception) {
        null
    }
}

/**
 * Turns the od and do times into an HH:mm pair and drops offsets and seconds, so 06:15:40+01:00
 * becomes 06:15. Returns null if either end is missing or fails to parse.
 */
fun VCase?.asTimeRange(): BrakeParams<String>? {
    return try {
        if (this == null || this.od == null || this.`do` == null) return null
        val fromTime = OffsetTime.parse(this.od).toLocalTime()
        val toTime = OffsetTime.parse(this.`do`).toLocalTime()
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        BrakeParams(fromTime.format(formatter), toTime.format(formatter))
    } catch (e: Exception) {
        null
    }
}

/**
 * Always returns a one-element list, even when both bounds are null. Each vCaseList entry becomes
 * one DailyValidity. An entry whose range could not be read still produces a DailyValidity with
 * both times null, so positions stay aligned with vCaseList.
 */
fun Pokyn.getValidity(): List<SPOValidity> {
    Log.d("PokynValidity", "${this.cislo} - starting getValidity()")

    val from = this.platnostOd.asFormattedDateTime().also {
        if (it == null) Log.d("PokynValidity", "platnostOd is null or invalid")
    }

    val to = this.platnostDo.asFormattedDateTime().also {
        if (it == null) Log.d("PokynValidity", "platnostDo is null or invalid")
    }
    Log.d("PokynValidity", "Valid from: $from")
    Log.d("PokynValidity", "Valid to: $to")

    val dailyValidityList: List<BrakeParams<String>?>? = this.vCaseList?.map {
        val timeWindow = it.asTimeRange()
        Log.d("PokynValidity", "Mapped time range: $timeWindow")
        timeWindow
    }

    val mappedSPOValidity = SPOValidity().apply {
        validFrom = from
        validTo = to

        this.dailyValidityList = dailyValidityList.orEmpty().mapTo(mutableListOf()) { time ->
            Log.d("PokynValidity", "Processing daily time: $time")
            DailyValidity().apply {
                validTimeFrom = time?.from
                validTimeTo = time?.to
            }
        }
    }

    Log.d("PokynValidity", "Final validity list: $mappedSPOValidity")

    return listOf(mappedSPOValidity)
}

/**
 * Reads the asFormattedDateTime pattern back and interprets it in the device's default time zone,
 * so one string gives different millis in different zones. Throws DateTimeParseException on any
 * other format.
 */
private fun String.toMillis(): Long {
    return LocalDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"))
        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}


/**
 * All sestavy are converted, but first() keeps only the first result and throws
 * NoSuchElementException when sestavy is empty. Missing headings and names fall back to Neznámé.
 */
fun SPOSestavy.toSPODataUI(departureTime: Long): SpoDataUi {
    return sestavy.map { sestava ->
        val content = sestava.tratoveUseky.flatMap { usek ->
            usek.pokyny.orEmpty().map { pokyn ->
                pokyn.toSPOItemUI(usek.nadpis ?: "Neznámé", sestava.cislo ?: "Neznámé", departureTime)
            }
        }

        SpoDataUi(
            trackNumber = sestava.cislo ?: "Neznámé",
            trackName = sestava.nazev ?: "Neznámé",
            content = content
        )
    }.first()
}


/**
 * Returns one SpoDataUi per sestava in input order. Every tratoveUseky entry appears in content;
 * an entry without pokyny appears as a single placeholder record.
 */
fun SPOSestavy.toSPODataUI2(departureTime: Long): List<SpoDataUi> {
    return sestavy.map { sestava ->
        logSpoDebug("úseky: ${sestava.tratoveUseky.size}")

        val content = mutableListOf<SpoRecord>()

        sestava.tratoveUseky.forEach { usek ->
            val pokyny = usek.pokyny.orEmpty()
            val mappedPokyny = pokyny.map { pokyn ->
                pokyn.toSPOItemUI(
                    usek.nadpis ?: "Neznámé",
                    sestava.cislo ?: "Neznámé",
                    departureTime
                )
            }

            // Placeholder record for a section without instructions
            if (pokyny.isEmpty()) {
                // Added ahead of mappedPokyny, which is empty in this branch, so the placeholder
                // is the section's only record, with instructionId 0 and isPlaceholder true.
                content.add(
                    SpoRecord(
                        instructionId = "0",
                        startLocation = "",
                        endLocation = "",
                        importance = 0,
                        kilometers = null,
                        text = "",
                        trackSection = usek.nadpis ?: "",
                        validityRanges = emptyList(),
                        spoValidity = emptyList(),
                        isPlaceholder = true,
                        sectionNumber = sestava.cislo ?: "",
                        isXmlRecord = true,
                        isSidePanel = false,
                        speed = 0,
                        timeStamp = 0L
                    )
                )
            }

            content.addAll(mappedPokyny)
        }
        content.forEach { logSpoDebug(it.toString()) }
        // The result of this check is not used
        content.all { it.instructionId == "0" }

        SpoDataUi(
            trackNumber = sestava.cislo ?: "Neznámé",
            trackName = sestava.nazev ?: "Neznámé",
            content = content
        )
    }
}


/**
 * name becomes trackSection and trackName becomes sectionNumber, so callers pass the section
 * heading first. importance falls back to 1 when symbol is missing or not an integer; toSPORecord
 * falls back to 0 instead. The end kilometre relies on toThreeDecimalString turning null into an
 * empty string.
 */
fun Pokyn.toSPOItemUI(name: String, trackName: String, departureTime: Long): SpoRecord {
    return SpoRecord(
        instructionId = cislo ?: "Neznámé",
        startLocation = dopravnaHlavni?.nazev ?: "",
        endLocation = dopravnaHlavniDo?.nazev ?: "",
        importance = symbol?.let { StringParsers.parseIntOrNull(it) } ?: 1,
        kilometers = BrakeParams(
            kilometr?.kmOd?.hodnota?.toThreeDecimalString() ?: "",
            kilometr?.kmDo?.hodnota.toThreeDecimalString()
        ),
        text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY).toString(),
        trackSection = name,
        timeStamp = departureTime,
        spoValidity = getValidity(),
        sectionNumber = trackName,
        speed = rychlost ?: 0,

        )
}

/**
 * A missing validFrom or validTo becomes 0L, but a malformed one makes toMillis throw out of this
 * call. "&#10;" is turned into <br> before Html.fromHtml so line breaks survive. The item's own
 * isSidePanel overrides the parameter. isFlagged is set after construction from tested.
 */
fun SpoRecordXmlItem.toSPORecord(isSidePanel: Boolean = true, tested: Boolean = false, departureTime:Long): SpoRecord {
    return SpoRecord(
        text = StringParsers.replaceAll(text ?: "", "&#10;", "<br>")
            .let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() },
        validityRanges = spoValidity?.map { dailyValidity ->
            (BrakeParams(
                dailyValidity.validFrom?.toMillis() ?: 0L,
                dailyValidity.validTo?.toMillis() ?: 0L
            ))
        } ?: emptyList(),
        instructionId = recordId.toString().also { Log.d("mapping", "toSPORecord: $kmFrom") },
        startLocation = StringParsers.replaceAll(firstTrackSectionName ?: "", "&#10;", "<br>")
            .let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() },
        endLocation = StringParsers.replaceAll(secondTrackSectionName ?: "", "&#10;", "<br>")
            .let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() },
        importance = symbol?.let { StringParsers.parseIntOrNull(it) } ?: 0,
        kilometers = BrakeParams(
            kmFrom ?: "",
            kmTo ?: ""
        ),
        trackSection = Html.fromHtml(trackSectionName.toString(), Html.FROM_HTML_MODE_LEGACY)
            .toString() ?: "",
        spoValidity = spoValidity,
        isPlaceholder = false,
        sectionNumber = trackName ?: "",
        isXmlRecord = true,
        isSidePanel = this.isSidePanel ?: isSidePanel,
        speed = speed?.let { StringParsers.parseIntOrNull(it) } ?: 0,
        additionalTexts = SPORecordAdditionalTexts(
            firstTrackSectionText = firstTrackSectionText,
            beforeStationText = beforeStationText,
            afterStationText = afterStationText,
            secondTrackSectionText = secondTrackSectionText
        ),
        timeStamp = departureTime,
        sectionNumbers = SPORecordsSectionNumber(
            firstTrackSectionNumber ?: "",
            secondTrackSectionNumber ?: ""
        ),
    ).also { it.isFlagged = tested }
}


/**
 * Keeps only instructionId from the record and passes 0L as the first argument of SPORecordEntity.
 */
fun SpoRecord.toSPORecordEntity(): SPORecordEntity {
    return SPORecordEntity(0L, instructionId)
}

/**
 * Locale.US keeps a dot as the decimal separator, and the value is rounded to three places, so
 * 12.3456 gives 12.346. Null gives an empty string.
 */
fun Double?.toThreeDecimalString(): String {
    return this?.let { String.format(Locale.US, "%.3f", it) } ?: ""
}
