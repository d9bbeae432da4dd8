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
    override fun toString(): String {
        return "$trackId - $trackName is selected: $selected is primary: $primary"
    }
}
