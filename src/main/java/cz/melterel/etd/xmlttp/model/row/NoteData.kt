package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram
import java.util.ArrayList

/**
 * Data for "note" cell (where we want to show notes)
 */
data class NoteData(
        val noteText: String,
        val img: Pictogram?,
        val listOfPictogramIds: ArrayList<Pictogram>
)
