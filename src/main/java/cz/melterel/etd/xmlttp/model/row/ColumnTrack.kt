package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Track column
 */
data class ColumnTrack(val trackText: String, val isImgBehind: Pictogram?)
