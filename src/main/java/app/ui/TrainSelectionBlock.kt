/*
 * Holds the arguments of SpoText or TrainSelectionList in untyped fields and replays the chosen
 * call when a Composer invokes it, always using count with its lowest bit set as the changed mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.filedownload.Train2 as SearchResultTrain
import app.search2.TrainSelectionHandler

// Restart block shared by the text (type 0) and the train selection list (any other type).
class TrainSelectionBlock(
    val value: Any?,
    val styleOrTrain: Any?,
    val modifierOrHandler: Any?,
    val count: Int,
    private val type: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Only type 0 goes to SpoText; every other value expects value to be a List, styleOrTrain
        // a SearchResultTrain or null, and modifierOrHandler a TrainSelectionHandler.
        when (type) {
            0 -> SpoText(
                value as String,
                styleOrTrain as TextStyle,
                modifierOrHandler as Modifier?,
                composer,
                updateChangedFlags(count or 1)
            )
            else -> TrainSelectionList(
                value as List<*>,
                styleOrTrain as SearchResultTrain?,
                modifierOrHandler as TrainSelectionHandler,
                composer,
                updateChangedFlags(count or 1)
            )
        }
    }
}
