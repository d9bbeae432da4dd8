/*
 * Holds one downloaded train record with its times, validity days, source file and display flags,
 * and derives a day filter and today's validity from them. resolveDayResult looks at the local
 * clock hour of arrival and departure, while checkValidity checks each entry of validForDate
 * against the bounds of the current local day. Both read the device's default time zone at call
 * time, so their results follow the clock and zone.
 */
package app.filedownload

import android.util.Log
import app.main.callbacks.ValidityResult
import app.railway.ActivityType
import app.search.DataPair
import app.spo.model.FilterType
import app.util.DateFormatter
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * As a data class, equals, hashCode and copy use only these constructor properties; reassigning a
 * var such as paIdent, source or fileName changes hashCode, so a mutated instance is no longer
 * found in a hash set or map that already holds it.
 */
data class Train2(
    val number: Int?,
    var type: String?,
    val validSince: Long,
    val validTill: Long,
    val via: String?,
    val destination: String?,
    val departTime: Long?,
    val arrivTime: Long?,
    val comp: String?, //Company
    val validForDate: List<Long>?,
    val trainInfo: TrainInfo?,
    val numberOrder: Int,
    var paIdent: String,
    val trIdent: String? = "",
    var source: FileType,
    var fileName: String,
    var trainSource: ActivationType = ActivationType.IS,
    val isActivationValid: Boolean = true,
    val renveZa: List<Any> = listOf(),
    val trainNumberString: String = "",
    val isMidnight: Boolean? = null,
    val isReplacementByBus: Boolean = false,
    val isTrainCanceled: Boolean = false,
    var filenamePDFOffline: String = "",
    val busReplacement: ArrayList<Any>? = null,
    val vdData: DataPair<List<Any>>? = null,
    val isInternational: Boolean = false,
    var activityType: ActivityType = ActivityType.UNSPECIFIED,
    var downloadEnriched: Boolean = true,
    val hvNumber: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode, copy and the toString below ignore it, and a copy
     * starts with an empty string.
     */
    var extraInfo: String = ""

    /** One train run: its number, PA ident and first day; a stored PDF and XML of it share this. */
    val trainId: String get() = "$number/$paIdent/${validForDate?.firstOrNull()}"

    fun formatArrivTime(): String {
        // A null arrivTime becomes 0, so the formatter gets the epoch instant instead of failing;
        // formatDepartTime does the same for departTime.
        val i = arrivTime ?: 0
        val dateString = Date(i)
        return DateFormatter.formatDate(dateString)
    }

    fun formatDepartTime(): String {
        val i = departTime ?: 0
        val dateString = Date(i)
        return DateFormatter.formatDate(dateString)
    }

    private val logTag = "FilterDebug"
    private val czechLocale: Locale = Locale("cs", "CZ")

    /**
     * The checks run in a fixed order and the first match wins. A missing arrival gives NONE even
     * when departure is also missing, and an arrival in hour 23 wins over an early departure:
     * arrival 23:15 with departure 01:30 gives TOMORROW, while arrival 08:00 with departure 01:30
     * gives YESTERDAY.
     */
    fun resolveDayResult(): FilterType {
        if (this.arrivTime == null) {
            Log.d(logTag, "Result: NONE (Reason: arrivTime is null)")
            return FilterType.NONE
        }
        if (this.departTime == null) {
            Log.d(logTag, "Result: YESTERDAY (Reason: departTime is null)")
            return FilterType.YESTERDAY
        }

        if (Instant.ofEpochMilli(this.arrivTime).atZone(ZoneId.systemDefault()).hour == 23) {
            // arriv time is in the 23:00 hour, set byTomorrow
            Log.d(logTag, "Result: TOMORROW (Reason: arrivTimeOfDay > 23:00)")
            return FilterType.TOMORROW
        }

        if (Instant.ofEpochMilli(this.departTime).atZone(ZoneId.systemDefault()).hour < 3) {
            // depart time < 3:00, set byYesterday
            Log.d(logTag, "Result: YESTERDAY (Reason: departTimeOfDay < 03:00)")
            return FilterType.YESTERDAY
        }

        Log.d(logTag, "Result: NONE (Reason: No specific conditions met)")
        return FilterType.NONE
    }

    /**
     * Returns VALID only when some entry falls inside today's local range. A null list, an empty
     * list, or a list holding only other days, past ones included, gives IN_FUTURE.
     */
    fun checkValidity(): ValidityResult {
        if (validForDate == null) {
            return ValidityResult.IN_FUTURE
        }

        val tz = TimeZone.getDefault()
        val offsetFromUTC = tz.getOffset(Date().time)
        val now = System.currentTimeMillis()
        // The offset is taken for the current instant, so daylight saving is included. Example
        // with offset +1 h at 10:00 UTC: gmt is 11 h into the local day, gmt % 86,400,000 is
        // 39,600,000, and start lands on 23:00 UTC of the previous day, which is local midnight.
        val gmt = now + offsetFromUTC
        // start of the current local day
        val start = now - gmt % 86_400_000
        val end = start + 86_400_000 - 1000 //one second less than a day
        val startDate = Date(start)
        Log.d("TIMEDAY", SimpleDateFormat("yyyy.MM.dd HH:mm:SSS").format(startDate))
        val endDate = Date(end)
        Log.d("TIMEDAY", SimpleDateFormat("yyyy.MM.dd HH:mm:SSS").format(endDate))
        // A closed range from local midnight to 86,399,000 ms later, matched against the raw
        // millisecond values in validForDate.
        val todayRange = start..end
        for (date in validForDate) {
            if (date in todayRange) {
                return ValidityResult.VALID
            }

        }
        return ValidityResult.IN_FUTURE
    }

    override fun toString(): String =
        "Train(number=$number, type=$type, validSince=$validSince, validTill=$validTill, via=$via, " +
            "destination=$destination, departTime=$departTime, arrivTime=$arrivTime, comp=$comp, " +
            "validForDate=$validForDate, trainInfo=$trainInfo, numberOrder=$numberOrder, paIdent=$paIdent, " +
            "trIdent=$trIdent, source=$source, fileName=$fileName, trainSource=$trainSource, " +
            "isActivationValid=$isActivationValid, renveZa=$renveZa, trainNumberString=$trainNumberString, " +
            "isMidnight=$isMidnight, isReplacementByBus=$isReplacementByBus, isTrainCanceled=$isTrainCanceled, " +
            "filenamePDFOffline=$filenamePDFOffline, busReplacement=$busReplacement, vdData=$vdData, " +
            "isInternational=$isInternational, activityType=$activityType, downloadEnriched=$downloadEnriched, " +
            "hvNumber=$hvNumber)"


}
