/*
 * Forwards a captured SpoItem, its expanded and enabled flags and an ItemsAction to
 * ItemContent.ItemRow when invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.content.ItemContent
import app.items.ItemsAction
import app.spo.model.SpoItem

class ItemActionContent(
    val spoItem: SpoItem,
    val isExpanded: Boolean,
    val isEnabled: Boolean,
    val itemsAction: ItemsAction,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        // The change flags derive from the captured flags with the low bit set, not from the value
        // argument.
        val changed1 = updateChangedFlags(flags or 0b1)
        ItemContent.ItemRow(
            spoItem,
            isExpanded,
            isEnabled,
            itemsAction,
            composer,
            changed1,
        )
    }
}
