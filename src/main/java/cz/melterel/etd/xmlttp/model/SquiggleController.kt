/*
 * Sets squiggle directions on rows that pass the special front pictogram check, based on each
 * row's immediate neighbours. The two methods apply the same rules, one to RowXml lists and one to
 * StationItem lists through each item's rowColumns, and both change items in place through
 * setSquiggleType. A special row at index 0 gets DOWN; at any later index, the pictogram checks on
 * the previous and next rows decide whether the row gets DOWN and the next row gets UP. Any
 * exception ends the pass and is only logged, and marks already set stay in place.
 */
package cz.melterel.etd.xmlttp.model

import android.util.Log
import cz.melterel.etd.xmlttp.model.row.ColumnName
import cz.melterel.etd.xmlttp.model.row.RowXml
import pictogram.isFrontPictogramNotSIX
import pictogram.isSPECIALFrontPictogram
import pictogram.setSquiggleType
import app.ui.station.StationItem

class SquiggleController {
    fun addSquigglesToList(list: ArrayList<RowXml>) {
        try {
            for (i in list.indices) {
                // The last row does not get a squiggle
                val rowXml = list[i]
                // Stopping at the last index keeps list[i + 1] in range below; a one-item list
                // therefore gets no marks, and an empty list never enters the loop.
                if (i == list.size - 1) {
                    break
                }

                if (rowXml.isSPECIALFrontPictogram()) {
                    // The first row only gets a downward squiggle
                    if (i == 0) {
                        rowXml.columnName.setSquiggleType(ColumnName.SquiggleType.DOWN)
                    } else {
                        // i is at least 1 in this branch, so i - 1 is a valid index.
                        val prev = list[i - 1]
                        val next = list[i + 1]

                        // No squiggle when both neighbours are special front pictograms
                        if (next.isSPECIALFrontPictogram() && prev.isSPECIALFrontPictogram()) {
                            continue
                        }

                        // These checks are separate ifs, so more than one can apply to the same
                        // row. For example, if prev passes isFrontPictogramNotSIX, the row is
                        // special and next passes isFrontPictogramNotSIX, the row gets DOWN and
                        // next gets UP.
                        if (next.isSPECIALFrontPictogram() && prev.isFrontPictogramNotSIX) {
                            rowXml.columnName.setSquiggleType(ColumnName.SquiggleType.DOWN)
                        }

                        if (next.isFrontPictogramNotSIX && prev.isSPECIALFrontPictogram()) {
                            // This marks the following row, not the current one.
                            next.columnName.setSquiggleType(ColumnName.SquiggleType.UP)
                        }

                        if (next.isFrontPictogramNotSIX && prev.isFrontPictogramNotSIX) {
                            rowXml.columnName.setSquiggleType(ColumnName.SquiggleType.DOWN)
                            next.columnName.setSquiggleType(ColumnName.SquiggleType.UP)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.d("Squiggle", "addSquigglesToList: ")
        }
    }

    fun addSquigglesToStationList(list: List<StationItem>) {

        try {
            for (i in list.indices) {
                // The last item does not get a squiggle
                val stationItem = list[i]
                if (i == list.size - 1) {
                    break
                }

                // Uses the same neighbour rules as addSquigglesToList, but the marks go on each
                // StationItem's rowColumns.columnName.
                if (stationItem.isSpecialFrontPictogram()) {
                    val rowXmlColumns = stationItem.rowColumns

                    if (i == 0) {
                        rowXmlColumns.columnName.setSquiggleType(
                            ColumnName.SquiggleType.DOWN
                        )
                    } else {
                        val prev = list[i - 1]
                        val next = list[i + 1]

                        // No squiggle when both neighbours are special front pictograms
                        if (next.isSpecialFrontPictogram() && prev.isSpecialFrontPictogram()) {
                            continue
                        }

                        if (next.isSpecialFrontPictogram() && prev.isFrontPictogramNotSix()) {

                            rowXmlColumns.columnName.setSquiggleType(
                                ColumnName.SquiggleType.DOWN
                            )
                        }

                        if (next.isFrontPictogramNotSix() && prev.isSpecialFrontPictogram()) {
                            next.rowColumns.columnName.setSquiggleType(ColumnName.SquiggleType.UP)
                        }

                        if (next.isFrontPictogramNotSix() && prev.isFrontPictogramNotSix()) {
                            rowXmlColumns.columnName.setSquiggleType(ColumnName.SquiggleType.DOWN)
                            next.rowColumns.columnName.setSquiggleType(ColumnName.SquiggleType.UP)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.d("Squiggle", "addSquigglesToList: ")
        }
    }
}
