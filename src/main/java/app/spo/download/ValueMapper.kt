/*
 * Lets one function type stand for several unrelated value conversions, chosen once at
 * construction.
 */
package app.spo.download

import app.ui.station.StationItem
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import cz.melterel.etd.spo.model.SPOAcquaintedController
import cz.melterel.etd.xmlttp.model.row.NoteData
import pdf.error.TextFormatter

// Shared mapping function; [selector] picks which conversion is applied.
class ValueMapper(val selector: Int) : (Any?) -> Any? {
    /**
     * A mismatched input type throws ClassCastException; 3 yields a Boolean null test, and 6 or
     * unknown selectors yield Unit.
     */
    override fun invoke(it: Any?): Any? = when (selector) {
        0 -> (it as String)
        1 -> (it as EtcsContentEntity).etcsTrackName
        2 -> (SPOAcquaintedController.fromString(it as String))
        3 -> (it == null)
        4 -> TextFormatter.format((it as NoteData).noteText, " --")
        5 -> (it as StationItem).getDisplayName()
        6 -> Unit
        7 -> (it as String)
        else -> Unit
    }
}
