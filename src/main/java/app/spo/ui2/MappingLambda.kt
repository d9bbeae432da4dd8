/*
 * Maps one value to another for display or lookup, with kind choosing the cast and the result; an
 * input of the wrong type throws ClassCastException.
 */
package app.spo.ui2

import app.spo.meta.SpoMetaHolder
import app.spo.model.SpoItem
import app.ui.station.RailwayLabel
import app.ui.station.StationItemBase
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.model.SPOAcquaintedController
import cz.melterel.etd.xmlttp.model.row.NoteData

/** Value mappers; [kind] selects the mapping. */
class MappingLambda(val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // For an item with xmlPath a.xml and version 3, the result is " a.xml-3", with a
            // leading space.
            val it = p1 as SpoItem
            " " + it.xmlPath + "-" + it.version
        }
        1 -> (p1 as SpoMetaHolder).metaData.version
        2 -> p1 as String
        // Kind 3 ignores its input and always returns a comma separator.
        3 -> ", "
        4 -> {
            val row = p1 as StationItemBase
            // The position is read but its value is not used.
            row.position.index
            Unit
        }
        5 -> (p1 as EtcsContentEntity).etcsTrackName
        6 -> SPOAcquaintedController.lookup(p1 as String)
        7 -> {
            val note = p1 as NoteData
            note.noteText + " --"
        }
        8 -> (p1 as RailwayLabel).text
        9 -> (p1 as SPOMetaData).version
        else -> p1 as String
    }
}
