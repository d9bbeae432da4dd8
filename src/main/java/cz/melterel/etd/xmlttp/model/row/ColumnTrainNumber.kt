package cz.melterel.etd.xmlttp.model.row

/**
 * Model for TrainNumber column
 */
data class ColumnTrainNumber(val trainNumberText: String)
