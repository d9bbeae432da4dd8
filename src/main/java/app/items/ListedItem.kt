package app.items

/**
 * An item a station row can list, found by its id.
 */
open class ListedItem(val id: String)
