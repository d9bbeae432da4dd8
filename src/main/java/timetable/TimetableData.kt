package timetable

import app.railway.TrackEntry
import app.ui.station.StationItemBase

/** The timetable place the ride is at and the track it runs on. */
class TimetableData(val station: StationItemBase?, val track: Track) {
    /** A track with the tracks parallel to it at this place. */
    class Track(val parallelTracks: List<TrackEntry>)
}
