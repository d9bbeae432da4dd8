package app.ui.station

import android.graphics.Bitmap

/**
 * Image of a timetable row (signal, speedometer) with its text
 */
data class StationImage(val image: Bitmap?, val text: String)
