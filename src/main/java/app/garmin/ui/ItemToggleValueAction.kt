/*
 * Ignores the value it receives and requests the opposite of the selection captured at
 * construction for the item.
 */
package app.garmin.ui

import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem

class ItemToggleValueAction(
    private val itemsAction: SpoItemsActions,
    private val selected: Boolean,
    private val item: SpoItem,
) : Function1<Boolean, Unit> {

    override fun invoke(newValue: Boolean) {
        itemsAction.onToggle(!selected, item)
    }
}
