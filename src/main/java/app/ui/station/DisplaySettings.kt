package app.ui.station

import app.railway.ActivityType

/**
 * Display options applied to a timetable item
 */
data class DisplaySettings(val isPDFVisualization: Boolean, val isLargeTextSet: Boolean, var activityType: ActivityType = ActivityType.UNSPECIFIED)
