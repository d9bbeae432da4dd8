package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Name column: station name with pictograms in front of and behind it
 */
data class ColumnName(val nameText: String, val isImgFront: Pictogram?, val isImgBehind: Pictogram?, val hasArrival: Boolean) {
    /** Station info text from the remote station data ("stationInfo"). */
    @set:JvmName("assignAdditionalData")
    var additionalData: String? = null

    /** Extra station information shown with the name (the server's stationInfo). */
    fun setAdditionalData(data: String) {
        additionalData = data
    }
    var squiggleType: SquiggleType? = null

    enum class SquiggleType { UP, DOWN }
}
