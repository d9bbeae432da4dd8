/*
 * Holds the arguments for one of three composables in shared fields and, on invoke, casts them
 * back to the types of the branch picked by type, passing count with its lowest bit set as the
 * changed mask in every branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import renveza.RenveZaActions
import app.search2.SearchResultsData
import app.spo.model.SpoRecord
import app.ui.util.ToggleFabState

// Restart block shared by the SPO record list item (type 0), the results row (type 1) and the FAB buttons (any other type).
class ItemListBlock private constructor(
    private val type: Int,
    val value: Any?,
    val key: Any?,
    val flag: Boolean,
    val count: Int
) : Function2<Composer, Int, Unit> {

    constructor(data: SearchResultsData, actions: RenveZaActions, flag: Boolean, count: Int) :
        this(1, data, actions, flag, count)

    /**
     * The caller supplies type here; 0 leads to SpoRecordListItem, which needs key to be a
     * no-argument function, and any type other than 0 or 1 leads to StationDirectionButtons, which
     * needs a (Boolean) -> Unit.
     */
    constructor(value: Any?, flag: Boolean, key: Function<*>, count: Int, type: Int) :
        this(type, value, key, flag, count)

    override operator fun invoke(composer: Composer, changed: Int) {
        when (type) {
            0 -> SpoRecordListItem(
                value as SpoRecord,
                flag,
                key as Function0<Unit>,
                composer,
                updateChangedFlags(count or 1)
            )
            1 -> acquaintanceRow(
                value as SearchResultsData,
                key as RenveZaActions,
                flag,
                composer,
                updateChangedFlags(count or 1)
            )
            else -> StationDirectionButtons(
                value as ToggleFabState,
                flag,
                key as (Boolean) -> Unit,
                composer,
                updateChangedFlags(count or 1)
            )
        }
    }
}
