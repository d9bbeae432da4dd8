package app.railway

import android.content.Context

/** Whoever draws the timetable's signal images with the app's drawables: it gives their context. */
interface SpeedometerChangeListener {
    val context: Context
}
