/*
 * Activation holds one train activation with its route segments, and turns them into the summary
 * values and the Train2 record that getTrain returns. Most methods sort a copy of activationItems
 * by order and read the first or last segment, so the stored list keeps its order. On an empty
 * list, first() and last() throw NoSuchElementException, so get, getArrivTime, getDepartureTime,
 * getDestination, getStartLocation and getTrain fail. getRenveZa and getBusReplacements read the
 * list unsorted.
 */
package cz.melterel.etd.model.network

import app.filedownload.FileType
import app.filedownload.TrainInfo
import app.filedownload.Train2
import timetable.TimetableParser
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class Activation(

    val idActivation: Int?,
    val pathID: String?,
    val trainID: String?,
    val pathIdent: String?,
    val trainTransportID: String?,
    val created: String?,
    val pathInfo: PathInfo?,
    val validForDay: String,
    val isValid: Boolean,
    val isMidNightTrain: Boolean,
    val isReplacementByBus: Boolean,
    val isTrainCanceled: Boolean,
    val activationItems: List<ActivationItem>
) {
    /**
     * Returns the name of the last segment's destination stop. sortBy is stable, so among segments
     * with equal order the one later in the list wins.
     */
    fun get(): String{
        val items = activationItems.toMutableList()
        if (items.size > 1) items.sortBy { return@sortBy it.order }
        val activationItem = items.last()
        return activationItem.toStation.locationName
    }

    /**
     * Keeps list order and any duplicates. getTrain passes the unsorted activationItems, so codes
     * follow the stored order, not the order field.
     */
    private fun getBusReplacements(activationItems: List<ActivationItem>) : ArrayList<String> {
        val arrayList = ArrayList<String>()
        for (item in activationItems) {
            if (item.isPathReplacementByBus)
                arrayList.add(item.fromStation.locationPrimaryCode)
        }

        return arrayList
    }

    fun getActivationsItems(): List<ActivationItem> {
        val items = activationItems.toMutableList()
        if (items.size > 1) items.sortBy { return@sortBy it.order }

        // Items sharing a path ID are merged into one
        val arrayList = LinkedHashMap<String?, ActivationItem>()

        // A null pathID is keyed as "", so all segments without a path ID merge into one entry.
        // LinkedHashMap keeps first-seen order: segments A(path 1), B(path 2), C(path 1) give
        // [A.merge(C), B].
        for (activationItem in items) {
            val arrivItem = arrayList[activationItem.pathID ?: ""]
            if (arrivItem != null) {
                arrayList[activationItem.pathID ?: ""] = arrivItem.merge(activationItem)
            } else {
                arrayList[activationItem.pathID ?: ""] = activationItem
            }
        }
        return arrayList.entries.map { it.value }
    }

    /**
     * Uses the last segment's arrival time, or 0 when that time is null.
     */
    fun getArrivTime(): Long {
        val items = activationItems.toMutableList()
        if (items.size > 1) items.sortBy { return@sortBy it.order }
        val string = items.last().toStation.arriveTime
        return if (string != null) TimetableParser.parseTime(string) else 0
    }

    /**
     * Uses the first segment's departure time, or 0 when that time is null.
     */
    fun getDepartureTime(): Long {
        val items = activationItems.toMutableList()
        if (items.size > 1) items.sortBy { return@sortBy it.order }
        val string = items.first().fromStation.departureTime
        return if (string != null) TimetableParser.parseTime(string) else 0
    }

    fun getDestination(): String {

        // This takes the last item sorted by order, as get() does.
        val item = activationItems.sortedBy { it.order }.last().toStation
        return item.locationName
    }

    fun getKindOfTrain(): String {
        val stringBuilder = StringBuilder()
        val items = activationItems.toMutableList()

        if (items.size > 1) items.sortBy { return@sortBy it.order }
        val arrayList = ArrayList<String>(items.size)

        for (item in items) {
            arrayList.add(item.trainType)
        }


        // temp starts as "", so an empty trainType on the first segment is never appended.
        var temp = ""

        for (item in arrayList) {
            if (temp != item) {
                stringBuilder.append(item).append("/")
                temp = item
            }
        }
        // Only runs of equal neighbours collapse, so types R, R, Ex, R give "R/Ex/R". With no
        // items the builder is empty and an empty string is returned.
        if (stringBuilder.isNotEmpty() && stringBuilder.last() == '/') stringBuilder.deleteCharAt(stringBuilder.length - 1)
        return stringBuilder.toString()
    }

    /**
     * Path IDs come in stored order, not sorted. Null IDs are skipped and duplicates are kept.
     */
    fun getRenveZa(): ArrayList<String> {
        val ids = ArrayList<String>()

        for (activationItem in activationItems) {
            activationItem.pathID?.let { ids.add(it) }
        }
        return ids
    }

    fun getStartLocation(): String {
        val items = activationItems.toMutableList()
        if (items.size > 1) items.sortBy { return@sortBy it.order }

        val activationItem = items.first()

        return activationItem.fromStation.locationName
    }

    /**
     * id fills numberOrder and userId fills number. validSince and validTill are fixed at 0. The
     * start station goes into via. renveZa receives the merged segments from getActivationsItems,
     * not getRenveZa.
     */
    fun getTrain(id: Int, userId: Int): Train2 {

        val trainId = getTrainNumber()
        val trainType = getKindOfTrain()
        val company = getCompanyFromTrainTransportID(trainTransportID)
        val trainTransportID = trainTransportID
        val isValid = isValid
        // Converts the yyyyMMdd day to epoch milliseconds at local midnight.
        // SimpleDateFormat.parse throws ParseException on text it cannot parse, and that
        // propagates out of getTrain.
        val validForDay = getValidForDay2(validForDay)
        val startStation = getStartLocation()
        val destination = getDestination()
        val arrivTime: Long = getArrivTime()
        val departTime: Long = getDepartureTime()
        val tFinishInfo = TrainInfo("")
        val dayList = listOf(validForDay)
        val filePart = FileType.BOTH
        val mImportType = ""
        val activations = getActivationsItems()
        val midNightTrain = isMidNightTrain
        val replacementByBus = isReplacementByBus
        val trainCanceled = isTrainCanceled
        // Copied into a new ArrayList when passed to Train2 below.
        val busReplacements = getBusReplacements(activationItems)

        return Train2(
            numberOrder = id,
            number = userId,
            trainNumberString = trainId,
            type = trainType,
            validSince = 0,
            validTill = 0,
            via = startStation,
            destination = destination,
            arrivTime = arrivTime,
            departTime = departTime,
            comp = company,
            validForDate = dayList,
            trainInfo = tFinishInfo,
            paIdent = mImportType,
            trIdent = trainTransportID,
            source = filePart,
            fileName = "",
            isActivationValid = isValid,
            renveZa = activations,
            isMidnight = midNightTrain,
            isReplacementByBus = replacementByBus,
            isTrainCanceled = trainCanceled,
            busReplacement = ArrayList(busReplacements),
            vdData = null

        )


    }

    /**
     * Without any "/", substringAfter and substringBefore both return the whole string, so an ID
     * of exactly "1154" also matches. "X/1154/Y" matches. Any other value, or null, gives "".
     */
    private fun getCompanyFromTrainTransportID(trainTransportID: String?): String {
        var company = ""
        // The company code is the second "/"-separated part of the ID
        if (trainTransportID != null &&
            trainTransportID.substringAfter("/").substringBefore("/") == "1154"
        ) {
            company = "Sample Rail Company"
        }
        return company
    }


    fun getTrainNumber(): String {
        val stringBuilder = StringBuilder()
        val items = activationItems.toMutableList()
        if (items.size > 1) {
            items.sortBy {
                return@sortBy it.order
            }
        }
        val trains = ArrayList<String?>(items.size)
        for (item in items) {
            trains.add(item.trainNumber)
        }
        // Strip leading zeros; missing numbers become empty strings
        val fixed =
            ArrayList(
                trains.map {
                    // Leading zeros are removed one by one: "007" becomes "7", and "000" becomes
                    // "".
                    var train = ""
                    if (it != null)  {
                        val builder = StringBuilder(it)
                        while (builder.isNotEmpty() && builder[0] == '0') {
                            builder.deleteCharAt(0)
                        }

                        train = builder.toString()
                    }
                    train
                }
            )

        // temp starts as "", so empty numbers are never appended. Only equal neighbours collapse:
        // "0123", "123", "456" give "123/456".
        var temp = ""

        for (construction in fixed) {
            if (temp != construction) {
                stringBuilder.append(construction).append("/")
                temp = construction
            }
        }

        // If every number is missing or all zeros, nothing is appended and an empty string is
        // returned.
        if (stringBuilder.isNotEmpty() && stringBuilder.last() == '/') stringBuilder.deleteCharAt(stringBuilder.length - 1)
        return stringBuilder.toString()
    }

    private fun getValidForDay2(day: String?): Long {
        // A null day falls back to the current time.
        if (day == null) return System.currentTimeMillis()
        val simpleDate = SimpleDateFormat("yyyyMMdd", Locale.GERMAN)
        val date = simpleDate.parse(day) ?: return System.currentTimeMillis()
        return date.time
    }
}
