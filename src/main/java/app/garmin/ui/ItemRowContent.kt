/*
 * Renders a track item row through TrackItemRow with the values captured at construction. It
 * ignores the flags passed to invoke and instead derives the changed flags from the stored ones
 * with bit 0 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem

class ItemRowContent(
    private val item: SpoItem,
    private val selected: Boolean,
    private val flag: Boolean,
    private val itemsAction: SpoItemsActions,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        TrackItemRow(
            item = item,
            selected = selected,
            flag = flag,
            itemsAction = itemsAction,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 0b001),
        )
    }
}
