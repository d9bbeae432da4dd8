/*
 * Each call passes the inverse of the selection captured when this action was built, so it does
 * not track later changes.
 */
package app.garmin.ui

import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem

class ItemToggleTapAction(
    private val itemsAction: SpoItemsActions,
    private val selected: Boolean,
    private val item: SpoItem,
) : Function0<Unit> {

    override fun invoke() {
        itemsAction.onToggle(!selected, item)
    }
}
