package app.ui.station

/** The station's name as its readers ask for it: [StationItem.getName]. */
val StationItem.name: String
    get() = getName()
