package app.prefs

import app.station.LocationSource
import app.ui.station.MobileDisplayMode
import app.ui.station.SortOrder
import app.ui.station.VisualMode as VisualType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import textsize.TextSize

/** The stored sort order as its readers ask for it: [SortSettings.getSortMode]. */
val SortSettings.sortMode: SortOrder
    get() = getSortMode()

/** The stored start mode (0: automatic) as its readers ask for it: [StartModeSettings.getStartAutoMode]. */
val StartModeSettings.startAutoMode: Int
    get() = getStartAutoMode()

/** The stored start mode as the timetable's position source: 0 GPS, 1 time, 2 by hand. */
fun StartModeSettings.currentMode(): LocationSource =
    LocationSource.entries[getStartAutoMode().coerceIn(0, LocationSource.entries.size - 1)]

/** Reads the stored start mode off the main thread, which loads the preferences file. */
suspend fun StartModeSettings.load(): Int = withContext(Dispatchers.IO) { getStartAutoMode() }

/** The stored visualisation as the phone's display mode. */
fun VisualSettings.mode(): MobileDisplayMode =
    if (getVisualType() == VisualType.PDF) MobileDisplayMode.PDF else MobileDisplayMode.XML

fun TextSizeSettings.size(): TextSize = getTextSize()
