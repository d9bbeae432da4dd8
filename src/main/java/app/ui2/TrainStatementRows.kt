package app.ui2

/**
 * One vehicle of a train statement as the list shows it: each field a cell of a label and its
 * value. isHv tells a traction vehicle (UIC number starting with 9).
 */
class VehicleRowUi(
    vehicleNumber: String,
    manualBreak: String,
    brakingName: String,
    runRegime: String,
    maxSpeed: String,
    numberOfSeatsPair: Pair<String, Int>?,
    hvText: String,
    axles: String,
    tText: String,
    brakeRegime: String,
    brakeRegime2: String,
    sText: String,
    discBreaks: String,
    lengthText: String,
    itb0: String,
    discBrakesText: String,
    uText: String
) {
    val isHv = vehicleNumber.startsWith("9")
    val vehicleNumber = "Číslo vozidla" to vehicleNumber
    val textFromNumber = "Ruční brzda zkoušena" to manualBreak
    val brakingRegimeName = "Brzdicí režim" to brakingName
    val runRegime = "Režim" to runRegime
    val maxSpeed = "Rychlost" to maxSpeed
    val seatsPair = numberOfSeatsPair?.let { it.first to it.second.toString() } ?: ("Místa" to "")
    val type = "Typ" to hvText
    val axles = "Nápravy" to axles
    val weight = "Hmotnost" to tText
    val pairT = "T" to tText
    val brakeRegimes = "Brzdy" to brakeRegime
    val brakeRegimes1 = "Brzdy" to brakeRegime2
    val trafficWeight = "Provozní hmotnost" to sText
    val pairS = "S" to sText
    val discBrakes = "K" to discBreaks
    val length = "Délka" to lengthText
    val itb0 = "TB0" to itb0
    val discBrakes1 = "D" to discBrakesText
    val seats1 = "Místa 1. tř." to uText
    val pairU = "U" to uText

    companion object {
        /** The two cells of one list row. */
        @JvmStatic
        fun pair(first: Pair<String, String>, second: Pair<String, String>) = first to second
    }
}

/** A vehicle's line in the short statement list. */
data class NormalRowData(
    val number: Int,
    val vehicleNumber: String,
    val vehicleType: String,
    val runRegime: String,
    val sso: String,
    val isHv: Boolean
)

/** A vehicle's line with its details and dangerous goods (when it carries any). */
data class DetailRowData(
    val normal: NormalRowData,
    val speed: String,
    val weight: String,
    val axles: String,
    val length: String,
    val brakingRegime: String,
    val brakeTested: String,
    val dangerousGoods: DangerousGoodsInfo?
)

/** The statement's title: train number, day and route. */
data class HeaderTitleData(val trainNum: String, val date: String, val startStation: String, val endStation: String)

/** The train order's totals. */
data class HeaderListData(
    val fromStation: String?,
    val toStation: String?,
    val axlesCount: Int?,
    val places: Int?,
    val setTrain: Boolean,
    val weightAxle: String,
    val brakeWeight: String
)
