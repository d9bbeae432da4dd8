package app.ui.station

/**
 * The row builder's names for the row model (RowFactory builds rows under them).
 */
typealias PointRow = PointStationItem
typealias StationState = StationDistances
typealias StationTimes = cz.melterel.etd.xmlttp.model.row.RowXmlTimeValues

/**
 * Whether a station has to be confirmed (it has a telephone pictogram) and whether it was.
 */
class ConfirmationState(val hasTelephone: Boolean) {
    var isConfirmed: Boolean = false
}
