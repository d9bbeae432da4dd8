package app.prefs

import app.ui.station.SortOrder

/** The stored sort order as its readers ask for it: [SortSettings.getSortMode]. */
val SortSettings.sortMode: SortOrder
    get() = getSortMode()

/** The stored start mode (0: automatic) as its readers ask for it: [StartModeSettings.getStartAutoMode]. */
val StartModeSettings.startAutoMode: Int
    get() = getStartAutoMode()
