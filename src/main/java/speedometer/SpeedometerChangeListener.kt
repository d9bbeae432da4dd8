package speedometer

import app.station.LocationSource
import app.ui.station.SpeedometerType

/** Told when the speedometer type or the location source changes (the timetable headers). */
interface SpeedometerChangeListener {
    fun onSpeedometerChanged(type: SpeedometerType)
    fun onModeChanged(mode: LocationSource)
}
