package startmode

import androidx.lifecycle.LiveData

/** The position source a train starts in (GPS, TIME or MANUAL), as the timetable menu names it. */
typealias StartMode = app.station.LocationSource

/** The opened train's start mode as the menu reads it: the mode its activity posted. */
class StartModeSettings(val startMode: LiveData<StartMode>)
