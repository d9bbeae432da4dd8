package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Arrival column: "HH:mm", the seconds and a pictogram in front
 */
data class ColumnArrival(val arrivText: String, val secondText: String, val isImgFront: Pictogram?)
