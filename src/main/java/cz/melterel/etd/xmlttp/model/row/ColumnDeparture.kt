package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Departure column: "HH:mm", the seconds, a pictogram in front and the full time text
 */
data class ColumnDeparture(val departureText: String, val secondText: String, val isImgFront: Pictogram?, val timeText: String)
