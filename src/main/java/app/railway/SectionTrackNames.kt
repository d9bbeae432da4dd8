package app.railway

import cz.melterel.etd.xmlttp.model.TrackSection

class SectionTrackNames(
    val sectionId: Int,
    val trackSection: TrackSection
) {
    /**
     * Returns list of track names for all tracks in the section by their order and direction
     */
    val index: Int
        get() = sectionId
    val section: TrackSection
        get() = trackSection

    /** The section's track names in route order; equal lists mean the same track layout. */
    fun trackCodes(): List<String> = trackNames()

    fun trackNames(): List<String> {
        // A null trackList gives an empty list, a null direction counts as forward, and null names
        // become empty strings.
        val tracks = trackSection.trackList?.sortedBy { it.trackOrder }
        val trackMoveDirection = trackSection.lineMoveDirection ?: "forward"
        return if (trackMoveDirection == "back") {
            tracks?.reversed()?.map { track -> track.trackName ?: "" }
        } else {
            tracks?.map { track -> track.trackName ?: "" }
        } ?: emptyList()
    }
}
