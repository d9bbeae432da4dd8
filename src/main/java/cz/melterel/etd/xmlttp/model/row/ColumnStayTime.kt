/*
 * Holds a stay-time cell; its text shows by default only when no pictogram is given.
 */
package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for stay Time column
 */
data class ColumnStayTime(val img: Pictogram?, val stayTime: String, val stayTimeSec: String) {
    var isTextVisible = img == null

    val stayTimeString: String
        get() = when (stayTimeSec.isNotEmpty()) {
            // E.g. "2" and "30" give "2:30".
            true -> "$stayTime:$stayTimeSec"
            else -> stayTime
        }
}
