package app.ui.station

import app.railway.TrackEntry

/**
 * One section of the route as the track choice shows it: the chosen track's name, the names of the
 * section's tracks (in the route's order) and its tracks in the direction of travel.
 */
data class TrackSectionInfo(
    val selectedTrackName: String,
    val trackNames: List<String>,
    val tracks: List<TrackEntry>
)
