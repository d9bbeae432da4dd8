package app.ui.station

import app.railway.ActivityType

/**
 * Display options applied to a timetable item
 */
data class DisplaySettings(val isPDFVisualization: Boolean, val isLargeTextSet: Boolean, var activityType: ActivityType = ActivityType.UNSPECIFIED) {
    /** Rows drawn with the regular (not the smaller) text size in their speed and brake columns: the large-text setting. */
    val isCompact: Boolean
        get() = isLargeTextSet
}
