package app.list

/** A row of a list of stored entries: the entry it shows, whose id names it for deletion. */
class ListItem(val entry: Entry) {
    class Entry(val id: String?)
}
