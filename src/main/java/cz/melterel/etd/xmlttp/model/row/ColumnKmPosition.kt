package cz.melterel.etd.xmlttp.model.row

/**
 * Model for km position column
 */
data class ColumnKmPosition(val kmPositionText: String)
