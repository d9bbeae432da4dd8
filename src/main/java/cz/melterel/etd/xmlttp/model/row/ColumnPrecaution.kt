package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Precaution column (its pictograms)
 */
data class ColumnPrecaution(val images: List<Pictogram>)
