package app.spo.items

import app.spo.model.SpoItem

/**
 * Callbacks of the SPO track list: a click, selecting or unselecting an item, and the items just
 * opened as PDF ([onOpenFiles]) or as XML ([openSelected]), and marking an item a favourite or not
 * ([onFavourite]).
 */
class SpoItemsActions(
    val onClick: () -> Unit,
    val onToggle: (Boolean, SpoItem) -> Unit,
    val onOpenFiles: (List<SpoItem>) -> Unit,
    val openSelected: (List<SpoItem>) -> Unit,
    val onFavourite: (Boolean, SpoItem) -> Unit
)
