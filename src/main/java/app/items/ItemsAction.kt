package app.items

/** The SPO file list's callbacks under the name the file rows take them by. */
typealias ItemsAction = app.spo.items.SpoItemsActions
