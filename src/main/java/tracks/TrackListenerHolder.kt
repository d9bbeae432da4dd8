package tracks

/** Receives the timetable's current station and parallel tracks (the view model's applyTimetable). */
interface TrackListenerHolder
