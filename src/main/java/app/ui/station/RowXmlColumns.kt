/*
 * Data holder for the nine parsed columns of one timetable XML row, with read-only aliases that
 * return the same column objects under shorter names; as a data class, its equality and hashCode
 * cover only the nine constructor columns.
 */
package app.ui.station

import cz.melterel.etd.xmlttp.model.row.ColumnArrival
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import cz.melterel.etd.xmlttp.model.row.ColumnDeparture
import cz.melterel.etd.xmlttp.model.row.ColumnKmPosition
import cz.melterel.etd.xmlttp.model.row.ColumnName
import cz.melterel.etd.xmlttp.model.row.ColumnPrecaution
import cz.melterel.etd.xmlttp.model.row.ColumnStayTime
import cz.melterel.etd.xmlttp.model.row.ColumnTrack
import cz.melterel.etd.xmlttp.model.row.ColumnTrainNumber

/**
 * Columns of one timetable XML row
 */
data class RowXmlColumns(
    val columnKmPosition: ColumnKmPosition,
    val columnName: ColumnName,
    val columnPrecaution: ColumnPrecaution,
    val columnTrack: ColumnTrack,
    val columnArrival: ColumnArrival,
    val columnStayTime: ColumnStayTime,
    val columnDeparture: ColumnDeparture,
    val columnBrake: ColumnBrake,
    val columnTrainNumber: ColumnTrainNumber,
) {
    /** The columns under the short names the row builder and the rules read. */
    val kmPosition: ColumnKmPosition
        get() = columnKmPosition
    val name: ColumnName
        get() = columnName
    /**
     * Both station and name return columnName, so either alias reads the same object.
     */
    val station: ColumnName
        get() = columnName
    val brake: ColumnBrake
        get() = columnBrake
}
