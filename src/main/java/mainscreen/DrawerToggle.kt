package mainscreen

/** The main screen's name for its drawer toggle [app.main.callbacks.DrawerToggleListener]. */
typealias DrawerToggle = app.main.callbacks.DrawerToggleListener
