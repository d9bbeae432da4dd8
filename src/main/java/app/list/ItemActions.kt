package app.list

/** What a list row does when it is opened. */
class ItemActions(
    val onOpen: () -> Unit,
)
