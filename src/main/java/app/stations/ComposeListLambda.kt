/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * Composer. kind 0 renders StationItemList over a station list, kind 1 a StationItemCard over
 * items with an index callback, and any other value ErrorReportContent with a plain callback. The
 * first secondary constructor fixes kind to 2, so it always lands in the else branch; the second
 * takes the list, the callback and a caller-chosen kind. Each branch casts the stored text and
 * callback to the shapes its target expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stations

import app.errors.ui.ErrorReportContent
import app.selection.StationItemCard
import app.stationlist.StationItemList
import app.ui.station.StationItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeListLambda private constructor(
    val kind: Int,
    val text: Any?,
    val flags: Int,
    val onAction: Function<*>,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    constructor(flags: Int, changedFlags: Int, onAction: () -> Unit) :
        this(2, "Vyberte sn\u00edmky k odesl\u00e1n\u00ed", flags, onAction, changedFlags)

    constructor(items: List<*>, flags: Int, onAction: Function1<*, *>, changedFlags: Int, kind: Int) :
        this(kind, items, flags, onAction, changedFlags)

    /**
     * p2 is ignored; every branch instead passes the saved changedFlags with the lowest bit set
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val stationItems = text as List<StationItem>
                val redrawStation = onAction as (StationItem) -> Unit
            StationItemList(stationItems, flags, redrawStation, composer, updateChangedFlags(changedFlags or 1))

            }
            1 -> {
                val items = text as List<*>
                val setIndexOfSelected = onAction as (Int) -> Unit
            StationItemCard(items, flags, setIndexOfSelected, composer, updateChangedFlags(changedFlags or 1))

            }
            else -> {
                val confirmDateSelection = onAction as () -> Unit
            ErrorReportContent(flags, confirmDateSelection, composer, updateChangedFlags(changedFlags or 1))

            }
        }
    }
}
