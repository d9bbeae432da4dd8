package app.railway

import cz.melterel.etd.xmlttp.model.Track

data class TrackEntry(
    val trackId: Int,
    val track: Track,
    val sectionId: Int,
    val trackName: String,
    val primary: Boolean,
    val position: Int,
    val direction: String
) {
    /**
     * These are declared in the body, so equals, hashCode and copy ignore them.
     */
    var selected: Boolean = false
    var displayName: String = ""

    /** The entry under the route builder's names. */
    val id: Int
        get() = trackId
    val sectionIndex: Int
        get() = sectionId
    val name: String
        get() = trackName
    val isPrimary: Boolean
        get() = primary
    val order: Int
        get() = position
    val lineMoveDirection: String
        get() = direction
    /** The line the track lies on, as shown with the route (its display name). */
    var lineName: String
        get() = displayName
        set(value) { displayName = value }
    override fun toString(): String {
        return "$trackId - $trackName is selected: $selected is primary: $primary"
    }
}
