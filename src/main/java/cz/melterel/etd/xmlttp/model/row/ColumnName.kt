package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Name column: station name with pictograms in front of and behind it
 */
data class ColumnName(val nameText: String, val isImgFront: Pictogram?, val isImgBehind: Pictogram?, val hasArrival: Boolean) {
    /** Station info text from the remote station data ("stationInfo"). */
    var additionalData: String? = null
    var squiggleType: SquiggleType? = null

    enum class SquiggleType { UP, DOWN }
}
