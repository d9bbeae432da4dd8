/*
 * Turns train-statement (vehicle list) responses and ETD timetable models into the row, header and
 * widget data the UI shows, and decodes numeric codes into Czech display text. Vehicle rows come
 * from the first train order's AoRow list, except in getListData2, which reads every order. Each
 * row passes through a private extract function that builds NormalRowData, DetailRowData or
 * VehicleRowUi, and the public list builders wrap these in ListRow items for adapters. Smaller
 * helpers scale weights and lengths, spell out yes/no flags and regime bitmasks, group vehicle
 * numbers, and pick brake-percent ids. Pictograms are looked up per timetable entry, and setImages
 * attaches matching SVG files to them in place.
 */
package cz.melterel.etd.model.network.response2

import adapter.ListRow

import app.ui2.DangerousGoodsInfo
import app.ui2.DetailRowData
import trainstatement.HeaderData
import app.ui2.HeaderListData
import app.ui2.HeaderTitleData
import app.ui2.NormalRowData
import app.ui2.VehicleRowUi

import util.formatTime

import notes.collectSymbolNotes

import app.ui.station.SpeedometerType
import app.ui.station.StationItem

import app.evmerio.widgets.CurrentStationData
import widget.HeaderData as WidgetHeaderData

import android.content.Intent
import android.content.res.Resources

import app.timetable.findPictogram

import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.xmlttp.model.BrakePercentRow
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.Pictogram
import cz.melterel.etd.xmlttp.model.TimetableEntry
import cz.melterel.etd.xmlttp.model.TrackSection

import timetable.TimetableException

import formatter.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gathers the pictograms of the entry's symbol notes whose position is "Col2", in note order,
 * keeping duplicates, and attaches day and night SVG files from images to each one before
 * returning it.
 */
fun TimetableEntry.getListOfImagesPrecautionColumn(
    etdTimetable: ETDTimetable,
    images: ArrayList<FileSvgEntity>
): ArrayList<Pictogram> {
    // A null position never matches "Col2", and notes without a pictId are dropped before any
    // lookup.
    val symbolNotes = this.collectSymbolNotes().filter { (it.symbolPosition ?: "") == "Col2" }.mapNotNull { it.pictId }
    val listOfImages = arrayListOf<Pictogram>()
    for (symbolNote in symbolNotes){
        val pictogram = findPictogram(etdTimetable, symbolNote)
        // Ids that findPictogram cannot resolve are skipped, so the result can be shorter than
        // symbolNotes.
        if(pictogram!=null){
            setImages(pictogram, images)
            listOfImages.add(pictogram)
        }
    }
    return  listOfImages
}

/**
 * Builds the trip header, with the departure reformatted for display next to the station names
 * given by the caller.
 */
fun TrainStatementItem.getHeaderData(
    startStation: String,
    endStation: String,
): HeaderData {
    val dateDep = this.content?.vehicleListData?.dtDateDep?.let {
        // The parse pattern expects the full date-time with a literal T. Input in another shape
        // makes SimpleDateFormat.parse throw ParseException rather than return a fallback.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMAN).parse(it)
        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMAN).format(Date(date?.time?:0)) ?: ""
    }
    return HeaderData(
        startFrom = dateDep.toString(),
        startStation =`startStation`,
        endStation = `endStation`
    )
}

/**
 * Builds one NormalRowData per vehicle row of the first train order.
 */
fun TrainStatementItem.getListNormalData():ArrayList<NormalRowData>{
    var i = 0
    val normalDataList = arrayListOf<NormalRowData>()
    val data = this.content
    val aoTrainOrders = data?.vehicleListData?.aoTrainOrder
    // Only index 0 of the train orders is read. The counter i goes to extractUINormalDataData,
    // which adds 1, so rows are numbered from 1 in list order.
    aoTrainOrders?.get(0)?.let { trainOrder ->
        trainOrder.aoRows?.forEach { aoRow ->
            normalDataList.add(extractUINormalDataData(aoRow, i))
            i++
        }
    }
    return normalDataList
}

/**
 * Same walk as getListNormalData, but each row becomes a DetailRowData, and the order's axle count
 * is passed along as text.
 */
fun TrainStatementItem.getListDetailData():ArrayList<DetailRowData>{
    var i = 0
    val detailDataList = arrayListOf<DetailRowData>()
    val data = this.content
    val aoTrainOrders = data?.vehicleListData?.aoTrainOrder
    aoTrainOrders?.get(0)?.let { trainOrder ->
        trainOrder.aoRows?.forEach { aoRow ->
            detailDataList.add(extractUIDetailDataData(aoRow, trainOrder.iAxlesCount.toString(),i))
            i++
        }
    }
    return detailDataList
}

/**
 * Same as TrainStatementItem.getListDetailData, starting directly from the vehicle list data
 * instead of the statement's content.
 */
fun VehicleListDataInfo.getListDetailData():ArrayList<DetailRowData>{
    var i = 0
    val detailDataList = arrayListOf<DetailRowData>()
    val aoTrainOrders = this.aoTrainOrder
    aoTrainOrders?.get(0)?.let { trainOrder ->
        trainOrder.aoRows?.forEach { aoRow ->
            detailDataList.add(extractUIDetailDataData(aoRow, trainOrder.iAxlesCount.toString(),i))
            i++
        }
    }
    return detailDataList
}

fun ETDTimetable.getHeaderData(): WidgetHeaderData {
    // The train number comes from the first entry header of the first track of the first section.
    // It becomes "xxx" when a link on that path is null.
    val trainNumber = this.route?.trackSectionList?.get(0)?.trackList?.get(0)?.timetableEntry?.get(0)
        ?.entryHeader?.trainNumber ?: "xxx"
    val startPoint = this.startPoint ?: ""
    val endPoint = this.endPoint ?: ""
    val departure = this.regularDeparture?.let { formatTime(it) } ?: ""
    val arrival = this.regularArrival?.let { formatTime(it) } ?: ""
    val textHandle = this.sharedAttributes?.wayBrakes?.wayBrakeList?.get(0)?.textHandle ?: ""
    // Only the first way-brake entry counts. Its two known handles map to fixed Czech sentences,
    // and any other handle, or none, gives an empty string.
    val wayBrakeText = when (textHandle) {
        "WBr_IWay" -> "Vlak brzděn I. způsobem brzdění"
        "WBr_IIWay" -> "Vlak brzděn II. způsobem brzdění"
        else -> ""
    }
    return WidgetHeaderData(trainNumber, startPoint, endPoint, wayBrakeText, departure, arrival)
}

fun TrainStatementItem.getListData2(
):ArrayList<ListRow>{
    val list = arrayListOf<ListRow>()
    val data = this.content
    val aoTrainOrders = data?.vehicleListData?.aoTrainOrder
    // Unlike the other builders, this one walks every train order. return@forEach skips only an
    // order without rows and moves on to the next.
    aoTrainOrders?.forEach { trainOrder ->
        val aoRows = trainOrder.aoRows ?: return@forEach
        aoRows.forEach { aoRow ->
            val normalRowEntity = extractUIData(aoRow, trainOrder.iAxlesCount.toString())

            // Each vehicle adds exactly two rows: number pair first, then type and axles, so the
            // list holds twice as many rows as vehicles.
            list.add(ListRow(VehicleRowUi.pair(normalRowEntity.textFromNumber, normalRowEntity.vehicleNumber)))
            list.add(ListRow(VehicleRowUi.pair(normalRowEntity.type, normalRowEntity.axles)))


        }
    }
    return list
}

fun TrainStatementItem.getListDataDetail2(
):ArrayList<ListRow>{
    val list = arrayListOf<ListRow>()
    val data = this.content
    val aoTrainOrders = data?.vehicleListData?.aoTrainOrder
    // Only the first train order is used. Rows for one vehicle are emitted in a fixed order that
    // the adapter reads by position.
    aoTrainOrders?.get(0)?.let { trainOrder ->
        trainOrder.aoRows?.forEach { aoRow ->
            val rowEntity = extractUIData(aoRow, trainOrder.iAxlesCount.toString())
    when {
        // When isHv is true, each vehicle contributes nine entries: ListRow(4) at positions one
        // and four, with pairs between them. The else branch contributes eleven entries with
        // ListRow(4) at the same two positions.
        rowEntity.isHv -> {
            list.add(ListRow(4))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.brakingRegimeName, rowEntity.runRegime)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.maxSpeed, rowEntity.seatsPair)))
            list.add(ListRow(4))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.brakeRegimes1, rowEntity.pairT)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.discBrakes, rowEntity.brakeRegimes)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.itb0, rowEntity.trafficWeight)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.seats1, rowEntity.length)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.discBrakes1, rowEntity.pairS)))
        }

        else -> {
            list.add(ListRow(4))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.brakingRegimeName, rowEntity.runRegime)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.pairU, rowEntity.seatsPair)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.maxSpeed, rowEntity.vehicleNumber)))
            list.add(ListRow(4))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.brakeRegimes1, rowEntity.weight)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.discBrakes, rowEntity.brakeRegimes)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.itb0, rowEntity.trafficWeight)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.seats1, rowEntity.length)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.discBrakes1, rowEntity.pairS)))
            list.add(ListRow(VehicleRowUi.pair(rowEntity.pairT, rowEntity.vehicleNumber)))
        }
    }


        }
    }
    return list
}


/**
 * Like getHeaderData, but the title carries the train number and only the date part of the
 * departure.
 */
fun TrainStatementItem.getHeaderDataTitle(
    startStation: String,
    endStation: String,
): HeaderTitleData {
    val trainNum = this.content?.vehicleListData?.iTrain.toString()
    val dateDep = this.content?.vehicleListData?.dtDateDep?.let {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMAN).parse(it)
        // The pattern ends in a space, so every formatted date ends with a trailing space.
        SimpleDateFormat("dd.MM.yyyy ", Locale.GERMAN).format(Date(date?.time?:0)) ?: ""
    }
    return HeaderTitleData(
        trainNum = trainNum,
        date = dateDep.toString(),
        startStation = `startStation`,
        endStation = `endStation`
    )
}

/**
 * Every field comes from the first train order. The two weights get a "t" suffix, and setTrain is
 * true only when iSetTrain equals 1.
 */
fun TrainStatementItem.getHeaderListData(
) = HeaderListData(
    fromStation = this.content?.vehicleListData?.aoTrainOrder?.get(0)?.oFrom?.sName,
    toStation = this.content?.vehicleListData?.aoTrainOrder?.get(0)?.oTo?.sName,
    axlesCount = this.content?.vehicleListData?.aoTrainOrder?.get(0)?.iAxlesCountTrain,
    places = this.content?.vehicleListData?.aoTrainOrder?.get(0)?.iPlaces,
    setTrain = this.content?.vehicleListData?.aoTrainOrder?.get(0)?.iSetTrain == 1,
    weightAxle = "${this.content?.vehicleListData?.aoTrainOrder?.get(0)?.iWeight}t",
    brakeWeight = "${this.content?.vehicleListData?.aoTrainOrder?.get(0)?.iBrakingWeight}t"
)




/**
 * With no station, a placeholder shows "----" and blank fields. Otherwise every field is read from
 * the station row's columns.
 */
fun getHeaderNextStationData(
    stationItem: StationItem?,
)= if (stationItem == null) {
    CurrentStationData(
        station = "----",
        planArr = "",
        arr = "",
        plaDept = "",
        dept = "",
        stayTime = "",
        stayTime2 = "",
        speed = "",
        img = null
    )
} else {
    val rowData = stationItem.rowColumns
    val station =    rowData.columnName.getNameText()
    val plannedArrival = rowData.columnArrival.getArrivText()
    val arrivalReally = rowData.columnArrival.getSecondText()
    val plannedDeparture = rowData.columnDeparture.getDepartureText()
    val departureReally = rowData.columnDeparture.getSecondText()
    val stayTime = rowData.columnStayTime.getStayTime()
    val img = rowData.columnStayTime.getImg()
    val stayTimeSec = rowData.columnStayTime.getStayTimeSec()
    val speed = rowData.columnBrake.getSpeedText()
    // A seconds value of "00" is shown as empty. Any other value, including an empty one, passes
    // through unchanged.
    val sec = if (stayTimeSec == "00") {
        ""
    } else {
        stayTimeSec
    }
    val deptSec = if (departureReally == "00") {
        ""
    } else {
        departureReally
    }
    val arrivSec = if (arrivalReally == "00") {
        ""
    } else {
        arrivalReally
    }

    CurrentStationData(
        station = station,
        planArr = plannedArrival,
        arr = arrivSec,
        dept = deptSec,
        plaDept = plannedDeparture,
        stayTime = stayTime,
        stayTime2 = sec,
        speed = speed,
        img = img
    )
}

/**
 * Null gives 0.0. For example, 1250 gives 12.5.
 */
fun divideByHundred(integer: Int?): Double {
    if (integer != null) {
        return integer.toDouble() / 100
    }
    return 0.0
}

/**
 * Null gives 0.0. For example, 645 gives 64.5.
 */
fun divideByTen(integer: Int?): Double {
    if (integer != null) {
        return integer.toDouble() / 10
    }
    return 0.0
}

/**
 * Always returns the same three fixed values and takes no input.
 */
fun fakeRidData(): DangerousGoodsInfo {
    return DangerousGoodsInfo(
        "3478",
        "23",
        "25,0"
    )
}

/**
 * Converts with the system display density and truncates. For example, 10 dp at density 2.625
 * gives 26.25, returned as 26.
 */
fun dpToPx(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

/**
 * Returns the bits of num with the least significant bit at index 0, padded to at least 11
 * entries. Zero or negative input never enters the loop and yields eleven zeros.
 */
fun decimalToBinaryArray(num: Int): Array<Int> {
    val binary = mutableListOf<Int>()
    var number = num

    while (number > 0) {
        binary.add(number % 2)
        number /= 2
    }

    // Obrátíme pořadí, aby byly nejvýznamnější bity na začátku
    binary.reverse()

    // Doplníme na 11 míst, pokud je to potřeba
    while (binary.size < 11) {
        // Zeros are inserted at the front while the most significant bit still comes first, so
        // after the second reverse they land at the high indexes.
        binary.add(0, 0)
    }

    // Výsledek vracíme od nejméně významného bitu
    binary.reverse()

    // Trace for 5: the loop gives [1,0,1], padding gives eight zeros plus 1,0,1, and reversing
    // gives [1,0,1,0,...]. Index i therefore holds bit i, and values above 2047 produce more than
    // 11 entries.
    return binary.toTypedArray()
}

/**
 * Funkce přijma trainStatementItem a vrátí seznam položek jako pro ListAdapter
 * data jsou pevně daná
 */

fun TrainStatementItem.getListData(): ArrayList<ListRow> {
    // Returns fixed rows and never reads the receiver: six vehicles, each with a heading row
    // (label in the first cell, the rest empty) followed by one RID row, twelve rows in all.
    val list = arrayListOf<ListRow>()

    list.add(ListRow(Pair(
        Pair("ŽKV 1. (91 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 2. (61 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 3. (51 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 4. (61 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 5. (48 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 6. (78 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))
    return list
}

/**
 * Funkce přijma trainStatementItem a vrátí seznam položek jako pro ListAdapter
 * je to hardcoded
 */
fun TrainStatementItem.getListDataDetail(): ArrayList<ListRow> {
    // Returns fixed rows and never reads the receiver: four vehicles, each with a heading row
    // followed by five label/value rows, twenty-four rows in all.
    val list = arrayListOf<ListRow>()

    list.add(ListRow(Pair(
        Pair("ŽKV 1. (91 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("Číslo žkv", "91 54 7 362 119-0"),
            Pair("Zkouška ruční brzdy", "ne")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("Aktualní režim brzdění", "P"),
            Pair("Režim ŽKV", "řádný vlakové vozidlo")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RPP:", "RPP Východ Brno"),
            Pair("Max rychlost žkv", "140km/h")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("PP ŽKV:", "PP Maloměřice"),
            Pair("Počet náprav", "4 ostatní")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 2. (61 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("Číslo žkv", "91 54 7 362 119-0"),
            Pair("Zkouška ruční brzdy", "ne")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("Aktualní režim brzdění", "P"),
            Pair("Režim ŽKV", "řádný vlakové vozidlo")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RPP:", "RPP Východ Brno"),
            Pair("Max rychlost žkv", "140km/h")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("PP ŽKV:", "PP Maloměřice"),
            Pair("Počet náprav", "4 ostatní")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 3. (51 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("Číslo žkv", "91 54 7 362 119-0"),
            Pair("Zkouška ruční brzdy", "ne")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("Aktualní režim brzdění", "P"),
            Pair("Režim ŽKV", "řádný vlakové vozidlo")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RPP:", "RPP Východ Brno"),
            Pair("Max rychlost žkv", "140km/h")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("PP ŽKV:", "PP Maloměřice"),
            Pair("Počet náprav", "4 ostatní")
        )
    ))

    list.add(ListRow(Pair(
        Pair("ŽKV 4. (91 54 7 362 119-0)", ""),
        Pair("", "")
    )))

    list.add(ListRow(
        Pair(
            Pair("Číslo žkv", "91 54 7 362 119-0"),
            Pair("Zkouška ruční brzdy", "ne")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("Aktualní režim brzdění", "P"),
            Pair("Režim ŽKV", "řádný vlakové vozidlo")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RID: NE", "UN číslo: -"),
            Pair("č. ozn. nebezp", "hnotnost RID: -kg")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("RPP:", "RPP Východ Brno"),
            Pair("Max rychlost žkv", "140km/h")
        )
    ))

    list.add(ListRow(
        Pair(
            Pair("PP ŽKV:", "PP Maloměřice"),
            Pair("Počet náprav", "4 ostatní")
        )
    ))

    return list
}

/**
 * Builds the display model for one vehicle. The VehicleRowUi arguments are positional, so their
 * order must match its constructor.
 */
private fun extractUIData(
    item: AoRow,
    iAxles: String,
): VehicleRowUi {


    val vehicleNumber = item.sVehicleNumber.toString()

    val manualBreak = getTextFromNumber(item.iManualBreakTested)

    val brakingName = item.oBrakingRegime?.sName.toString()

    val runRegime = item.iRunRegime.toString()


    val maxSpeed = item.oVehicle?.iMaxSpeed.toString() + " km/h"

    val numberOfSeatsPair = getNumberOfSeatsPair(item.oVehicle?.iSeatsCount1, item.oVehicle?.iSeatsCount2)

    val hvText = item.oVehicle?.sType.toString()

    val axles = iAxles

    // Weights are stored in tenths of a tonne. For example, 645 becomes "64.5 t", and a missing
    // value becomes "0 t".
    val tText = divideByTenStr(item.oVehicle?.iVehicleWeight ?: 0) + " t"

    val brakeRegime = getBrakeRegimes(item.oVehicle?.aoBrakingModes)

    val sText = divideByTenStr(item.oVehicle?.iTrafficWeight ?: 0) + " t"


    // The ik and id flags both become "ANO" only when equal to 1. Any other value, or null through
    // the 0 default, gives "NE".
    val discBreaks = getDiscBrakesText(item.oVehicle?.ik ?: 0)

    // Length is stored in hundredths of a metre. For example, 2640 becomes "26.4 m".
    val lengthText = divideByHoundStr(item.oVehicle?.iLength1 ?: 0) + " m"

    val itb0 = item.oVehicle?.getITB0().toString()

    val discBrakesText = getDiscBrakesText(item.oVehicle?.id ?: 0)

    val uText = item.oVehicle?.iSeatsCount1.toString()

    val brakeRegime2 = getBrakeRegimes(item.oVehicle?.aoBrakingModes)

    return VehicleRowUi(
        vehicleNumber,
        manualBreak,
        brakingName,
        runRegime,
        maxSpeed,
        numberOfSeatsPair,
        hvText,
        axles,
        tText,
        brakeRegime,
        brakeRegime2,
        sText,
        discBreaks,
        lengthText,
        itb0,
        discBrakesText,
        uText
    )
}


/**
 * Builds the expanded row for one vehicle: the same NormalRowData as the normal list, plus speed,
 * weight, axles, length, braking regime, manual-brake test and optional dangerous-goods data.
 */
private fun extractUIDetailDataData(
    item: AoRow,
    iAxles: String,
    number: Int,
): DetailRowData {
    val vehicleNumber = item.sVehicleNumber.toString()
    val runRegime = toRegimeString(item.iRunRegime)

    val vehicleType = item.oVehicle?.sType ?: ""

    val iSso = format(item.oVehicle?.iImplicitSso ?: 0)
    val isHv = getIsHv(item)

    val normalDetail = NormalRowData(number+1,vehicleNumber, vehicleType,runRegime,iSso,isHv)


    // Dangerous-goods info is built only when the UN number, the RID class and the weight are all
    // present. If any one is null, the row carries null.
    val ridData = if (item.iUN != null
        && item.iRIDDangerous != null
        && item.iWeight != null
    ) {
        val unNumber = item.iUN.toString()
        val unClass = item.iRIDDangerous.toString()
        val unWeight = item.iWeight.toString()
        DangerousGoodsInfo(
            unNumber = unNumber,
            dangNumber = unClass,
            weightNumber = unWeight
        )
    } else {
        null
    }



    val speed =  item.oVehicle?.iMaxSpeed.toString()
    // A missing traffic weight counts as 0 and becomes "0". Otherwise the value is scaled from
    // tenths, so 645 becomes "64.5".
    val weight = item.oVehicle?.iTrafficWeight?:0
    val weightT = divideByTenStr(weight)
    val axles = item.oVehicle?.iAxles?:0
    val axlesText = axles.toString()
    val length = item.oVehicle?.iLength1?:0
    val lengthText = divideByHoundStr(length)
    // A missing braking regime is shown as the fixed text "BRZDA VYPNUTA" instead of an empty
    // string.
    val brakingRegime = item.oBrakingRegime?.sName ?: "BRZDA VYPNUTA"
    val brakingTeste = getTextFromNumber(item.iManualBreakTested)

    return DetailRowData(
        normalDetail ,
        speed,
            weightT,
            axlesText,
            lengthText,
            brakingRegime,
            brakingTeste,
        ridData
    )

}


/**
 * Builds the summary row: a 1-based position, the vehicle number, the type, the decoded regime
 * text, the formatted SSO value and the isHv flag.
 */
private fun extractUINormalDataData(
    item: AoRow,
    number: Int
    ): NormalRowData {

    val vehicleNumber = item.sVehicleNumber.toString()
    val runRegime = toRegimeString(item.iRunRegime)


    val vehicleType = item.oVehicle?.sType ?: ""

    val iSso = format(item.oVehicle?.iImplicitSso ?: 0)
    val isHv = getIsHv(item)

    return NormalRowData(number+1,vehicleNumber, vehicleType,runRegime,iSso,isHv)
}

/**
 * True only when suic is non-empty and starts with '9'. A null or empty code gives false.
 */
fun getIsHv(aoRow: AoRow):Boolean{
    val sUic = aoRow.oVehicle?.suic
    return if(sUic.isNullOrEmpty()){
        false
    }else{
        sUic[0] == '9'
    }
}

/**
 * Divides by 100 and drops ".0" when the result is whole. For example, 300 gives "3" and 250 gives
 * "2.5". Double.toString always uses '.' as the separator.
 */
fun divideByHoundStr(input: Int): String {
    val value = input.toDouble() / 100
    return if (value % 1 == 0.0) {
        value.toInt().toString() // Vrátí celé číslo bez desetinné části
    } else {
        value.toString()         // Vrátí číslo s desetinnou částí
    }
}


/**
 * Divides by 10 and drops ".0" when the result is whole. For example, 640 gives "64" and 645 gives
 * "64.5".
 */
fun divideByTenStr(input: Int): String {
    val value = input.toDouble() / 10
    return if (value % 1 == 0.0) {
        value.toInt().toString() // Vrátí celé číslo bez desetinné části
    } else {
        value.toString()         // Vrátí číslo s desetinnou částí
    }
}


/**
 * Lists every extra as "key: value", joined by ", ". An intent without extras returns "No extras".
 */
fun Intent.extrasAsString(): String {
    val bundle = extras ?: return "No extras"
    return bundle.keySet().joinToString(", ") { key ->
        "$key: ${bundle.get(key)}"
    }
}

/**
 * A null intent, no extras, or no "screenshot" key all give false, because getBoolean defaults to
 * false.
 */
fun Intent?.wasScreenShot() = this?.extras?.getBoolean("screenshot") ?: false

fun Intent?.wasD3() = this?.extras?.getBoolean("wasD3") ?:false



/**
 * Null gives an empty string, 0 gives "NE", and any other number, negatives included, gives "ANO".
 */
fun getTextFromNumber(number: Int?): String {
    if(number != null){
        return  if (number == 0) {
            "NE"
        } else {
            "ANO"
        }
    }else{
        return ""
    }
}

// The first entry of this pair is the localized name of the parameter,
// the second entry is the value.
fun getNumberOfSeatsPair(numberA: Int?, numberB: Int?): Pair<String, Int>? {

    // First-class seats win when non-zero. Second class is used only when first class is 0 or
    // null. When both are 0 or null, the result is null.
    val a = numberA ?: 0
    val b = numberB ?: 0

    return if (a != 0) {
        Pair("Míst v 1. třídě", a)
    }else if (b != 0) {
        Pair("Míst v 2. třídě", b)
    } else {
        null
    }
}

/**
 * Only exactly 1 maps to "ANO". Values such as 0 or 2 map to "NE".
 */
fun getDiscBrakesText(number: Int): String {
    return if (number == 1) {
        "ANO"
    } else {
        "NE"
    }
}

/**
 * Appends "name weight t " for each mode in list order. For example, modes P/45 and G/40 give "P
 * 45 t G 40 t " with a trailing space. An empty list gives "".
 */
fun getBrakeRegimes(brakingModes: List<BrakingMode>?): String {
    if (brakingModes == null) {
        return ""
    }

    val builder = StringBuilder()
    for (mode in brakingModes) {
        builder.append(mode.sName).append(" ").append(mode.iBrakingWeight).append(" t ")
    }
    return builder.toString()
}

/**
 * Chooses the grouping by the first character: '9' uses formatStringHV and anything else uses
 * ToNotHVStringNumbers. Empty input returns "".
 */
fun String.getSeperateNumber(): String {
    return if (this.isEmpty()) {
        ""
    } else if (this[0] == '9') {
        this.formatStringHV()
    } else {
        this.ToNotHVStringNumbers()
    }
}

/**
 * Needs at least 12 characters, otherwise the input is returned unchanged, and characters after
 * the twelfth are dropped. For example, "915473621190" becomes "91 54 7 362 119-0".
 */
fun String.formatStringHV(): String {
    val input = this
    if (input.length < 12) return input

    return buildString {
        append(input[0]).append(input[1]).append(" ")

        append(input[2]).append(input[3]).append(" ")

        append(input[4]).append(" ").append(input[5])

        append(input[6]).append(input[7]).append(" ")

        append(input[8]).append(input[9]).append(input[10])

        append("-").append(input[11])
    }
}

/**
 * Maps positions 0 to 3 to speedometer types. Any other position throws IllegalArgumentException.
 */
fun getSpeedometerByPosition(position: Int): SpeedometerType {
    return when (position) {
        0 -> SpeedometerType.SPEEDOMETER_N_DOWN
        1 -> SpeedometerType.SPEEDOMETER_N_UP
        2 -> SpeedometerType.SPEEDOMETER_N_UP_18
        3 -> SpeedometerType.SPEEDOMETER_NS
        else -> throw IllegalArgumentException("Invalid position: $position")
    }
}

/**
 * Throws TimetableException when the route, the section list or the list itself is missing or
 * empty, so callers always get at least one section.
 */
fun ETDTimetable.getListOfTrackSection(): List<TrackSection> {
    val trackSections = this.route?.trackSectionList

    if (trackSections.isNullOrEmpty()) {
        throw TimetableException("No track section list in etdtimetable")
    }

    return trackSections
}

/**
 * Returns null when there is no route or section list. Null line names are dropped, and distinct
 * keeps the first occurrence of each name in order.
 */
fun ETDTimetable.getTrackLineNames(): List<String>? {
    val trackSections = this.route?.trackSectionList

    return trackSections?.mapNotNull { it.lineName }?.distinct()
}

/**
 * Flattens every track of every section and every timetable entry into one distinct list of line
 * names. A missing route or section list gives an empty list.
 */
fun ETDTimetable.getLineNames(): List<String> {
    return this.route?.trackSectionList
        ?.mapNotNull { it.trackList }
        ?.flatMap { it }
        ?.mapNotNull { it.timetableEntry }
        ?.flatMap { it }
        ?.map { it.lineName }
        ?.distinct()
        ?: emptyList()
}

/**
 * Produces the same grouping as formatStringHV. For example, "123456789012" becomes "12 34 5 678
 * 901-2", and input shorter than 12 characters is returned unchanged.
 */
fun String.ToHvStringNumbers(): String {
    val input = this
    if (input.length < 12) return input

    return buildString {
        append(input[0]).append(input[1]).append(" ")

        append(input[2]).append(input[3]).append(" ")

        append(input[4]).append(" ").append(input[5])

        append(input[6]).append(input[7]).append(" ")

        append(input[8]).append(input[9]).append(input[10])

        append("-").append(input[11])
    }
}


/**
 * Groups twelve characters with hyphens after the sixth and eleventh. For example, "123456789012"
 * becomes "12 34 56-78 901-2". Shorter input is returned unchanged.
 */
fun String.ToNotHVStringNumbers(): String {
    val input = this
    if (input.length < 12) return input

    return buildString {
        append(input[0]).append(input[1]).append(" ")

        append(input[2]).append(input[3]).append(" ")

        append(input[4]).append(input[5]).append("-")

        append(input[6]).append(input[7]).append(" ")

        append(input[8]).append(input[9]).append(input[10])

        append("-").append(input[11])
    }
}

// Odstraní koncové nuly a všechny pomlčky
fun String.fromSrToNumber(): String {
    // Only '0' counts as trailing, so removal stops at a hyphen. For example, "12-340-00" trims to
    // "12-340-" and then becomes "12340". An all-zero string gives "", because indexOfLast returns
    // -1.
    val char = charArrayOf('0')
    val lastIndexToNonZero2 = this.indexOfLast { it !in char }
    return this.subSequence(0, lastIndexToNonZero2 + 1).toString().replace("-","")
}

/**
 * Takes the first symbol note at position col that has a pictId. If none exists, the empty
 * fallback makes the function return null without any lookup.
 */
fun TimetableEntry.findImage(col: String, etdTimetable: ETDTimetable): Pictogram? {
    val pictId = collectSymbolNotes().firstNotNullOfOrNull { note ->
        if (note.symbolPosition == col) note.pictId else null
    } ?: ""
    return if (pictId.isNotEmpty()) {
        findPictogram(etdTimetable, pictId)
    } else {
        null
    }
}

/**
 * Two rows match only when both are non-null and speed and both brake percents are equal. The ids
 * are not compared.
 */
private fun BrakePercentRow?.sameParametersAs(other: BrakePercentRow?): Boolean {
    return this != null && other != null &&
            this.trainSpeed == other.trainSpeed &&
            this.brakePercent1 == other.brakePercent1 &&
            this.brakePercent2 == other.brakePercent2
}


/**
 * Returns the station's own brake-percent id when a row with that id and a non-null note8 exists.
 * Otherwise, if the last StationItem's row has the same parameters as the station's row, that
 * row's id is used. In all other cases the original id is kept, which may be "".
 */
fun TimetableEntry.getBrakePercentId(
    etdTimetable: ETDTimetable,
    list: ArrayList<StationItem>
): String {

    // Despite the name, this list keeps only rows whose note8 is non-null. The full list is used
    // for the parameter comparison.
    val percentRowListNoteNotAvailable = etdTimetable.sharedAttributes?.brakePercentsRow?.brakePercentRowList?.filter { it.note8 != null }
    val percentRowList = etdTimetable.sharedAttributes?.brakePercentsRow?.brakePercentRowList

    var brakePercentsId = this.station?.brakePercentsId ?: ""

    val percentRow = percentRowListNoteNotAvailable?.firstOrNull { it.id == brakePercentsId }

    // Bez vlastního řádku se převezme id poslední stanice, pokud má stejné parametry
    if (percentRow == null && list.isNotEmpty()) {
        val stationPercentRow = percentRowList?.firstOrNull { it.id == brakePercentsId }
        val lastStationPercentRow = percentRowList?.firstOrNull { it.id == list.last().brakeColumn?.id }

        // sameParametersAs returns false when either row is missing, so an unknown id on either
        // side keeps the station's own id.
        if (lastStationPercentRow.sameParametersAs(stationPercentRow)) {
            brakePercentsId = lastStationPercentRow?.id ?: ""
        }
    }

    return brakePercentsId
}

/**
 * Same rule as getBrakePercentId, but the caller passes both row lists in, so they need not be
 * rebuilt for each entry.
 */
fun TimetableEntry.getBrakePercentIdRowXmlItem(
    percentRowListNoteNotAvailable: List<BrakePercentRow>?,
    percentRowList: List<BrakePercentRow>?,
    list: ArrayList<StationItem>
): String {

    var brakePercentsId = this.station?.brakePercentsId ?: ""

    val percentRow = percentRowListNoteNotAvailable?.firstOrNull { it.id == brakePercentsId }

    // Bez vlastního řádku se převezme id poslední stanice, pokud má stejné parametry
    if (percentRow == null && list.isNotEmpty()) {
        val stationPercentRow = percentRowList?.firstOrNull { it.id == brakePercentsId }
        val lastStationPercentRow = percentRowList?.firstOrNull { it.id == list.last().brakeColumn?.id }

        if (lastStationPercentRow.sameParametersAs(stationPercentRow)) {
            brakePercentsId = lastStationPercentRow?.id ?: ""
        }
    }

    return brakePercentsId
}


/**
 * Attaches day and night files in place, matching pictogram file names against entity names and
 * taking the first match.
 */
fun setImages(pictogram: Pictogram?,images: ArrayList<FileSvgEntity>){
    if(pictogram == null) return

    // If either the day or the night name is missing, the function returns before setting either
    // file. A name with no matching entity leaves only that side unchanged.
    val  dayModeFile = pictogram.dayModeFile ?: return
    val  nightModeFile = pictogram.nightModeFile ?: return

    val dayImage = images.find { it.name == dayModeFile }
    val nightImage = images.find { it.name == nightModeFile }

    if(dayImage!=null) pictogram.setDayFile(dayImage.file)
    if(nightImage!=null) pictogram.setNightFile(nightImage.file)
}

/**
 * Same matching as setImages, kept private to this file.
 */
private fun setImagesToPictogram(pictogram: Pictogram?, list: ArrayList<FileSvgEntity>){
    if(pictogram == null) return

    val  dayModeFile = pictogram.dayModeFile ?: return
    val  nightModeFile = pictogram.nightModeFile ?: return

    val dayImage = list.find { it.name == dayModeFile }
    val nightImage = list.find { it.name == nightModeFile }

    if(dayImage!=null) pictogram.setDayFile(dayImage.file)
    if(nightImage!=null) pictogram.setNightFile(nightImage.file)
}


/**
 * Decodes the run-regime bitmask into comma-separated Czech labels for bits 0 to 9. For example, 9
 * sets bits 0 and 3 and gives "Soupravový, Řádný". Null gives "".
 */
fun toRegimeString(num: Int?): String {
    if (num == null) {
        return ""
    }
    val stringBuilder = StringBuilder()
    val binaryArray = decimalToBinaryArray(num)

    // decimalToBinaryArray always returns at least 11 entries, so indexes 0 to 9 never go out of
    // range, even for 0.
    if (binaryArray[0] == 1) {
        stringBuilder.append("Soupravový, ")
    }
    if (binaryArray[1] == 1) {
        stringBuilder.append("Správkový, ")
    }
    if (binaryArray[2] == 1) {
        stringBuilder.append("Vyrovnávka, ")
    }
    if (binaryArray[3] == 1) {
        stringBuilder.append("Řádný, ")
    }
    if (binaryArray[4] == 1) {
        stringBuilder.append("Vlakové vozidlo, ")
    }
    if (binaryArray[5] == 1) {
        stringBuilder.append("Přípřež, ")
    }
    if (binaryArray[6] == 1) {
        stringBuilder.append("Postrk, ")
    }
    if (binaryArray[7] == 1) {
        stringBuilder.append("Vložené, ")
    }
    if (binaryArray[8] == 1 )
    stringBuilder.append("OOR, ")

    if (binaryArray[9] == 1) {
        stringBuilder.append("Zvláštní vůz, ")
    }
    // Two characters are deleted to drop the final ", ". When no bit is set, the builder is empty
    // and "" is returned.
    return if (stringBuilder.length > 2) {
        stringBuilder
            .deleteCharAt(stringBuilder.length - 1)
            .deleteCharAt(stringBuilder.length - 1)
            .toString()
    } else {
        stringBuilder.toString()
    }
}


/**
 * Collects the timetable entries of tracks whose trackType is "primary", across all sections and
 * in order. It returns null when there is no route or section list.
 */
fun ETDTimetable.getTimetableEntries(): List<TimetableEntry>? {
    val trackSections = this.route?.trackSectionList
    val track =
        trackSections?.mapNotNull { it.trackList }?.flatten()?.filter { it.trackType == "primary" }
    val entries = track?.mapNotNull { it.timetableEntry }?.flatten()
    return entries
}
