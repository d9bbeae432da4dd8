package app.settings

/** A dialog button that closes the dialog ("Konec" of the registration without TTP), under the name its caller uses. */
typealias DialogClickAction = app.search.DialogDismissListener
