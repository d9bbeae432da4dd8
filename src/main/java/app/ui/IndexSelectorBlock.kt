/*
 * Keeps the arguments for either SpoRecordFilter or ModeSelector in shared untyped fields and
 * replays the chosen call when a Composer invokes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.settings.IndexSelectionHandler
import app.spo.model.FilterType
import app.spo.model.SpoRecord

// Restart block shared by the SPO record filter (type 0) and the mode selector (type 1).
class IndexSelectorBlock private constructor(
    private val type: Int,
    val item: Any?,
    val count: Int,
    val selection: Any?,
    val line: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Builds type 1: a fixed text string goes into item, which the ModeSelector branch never
     * reads, the selected index goes into count, and line becomes the changed mask.
     */
    constructor(selectedIndex: Int, onIndexSelected: IndexSelectionHandler, line: Int) :
        this(1, "Zap\u00ednat v re\u017eimu", selectedIndex, onIndexSelected, line)

    constructor(item: SpoRecord, filter: FilterType?, count: Int, line: Int) :
        this(0, item, count, filter, line)

    override operator fun invoke(composer: Composer, changed: Int) {
        when (type) {
            // Here count is the changed mask and line is passed as a plain last argument.
            0 -> SpoRecordFilter(
                item as SpoRecord,
                selection as FilterType?,
                composer,
                updateChangedFlags(count or 1),
                line
            )
            else -> ModeSelector(
                count,
                selection as IndexSelectionHandler,
                composer,
                updateChangedFlags(line or 1)
            )
        }
    }
}
