/*
 * Holds track entries and builds the view of the section around one selected track. buildSection
 * finds the track by id and gathers every entry of its section. It orders them by position,
 * reversed when the selected track's direction is "back", and returns them with the selected name
 * and the plain name list. appendTrack sets an entry's selection and display name before adding it
 * to a given list.
 */
package app.railway

import android.util.Log
import app.ui.station.TrackSectionInfo

class TrackListBuilder(
    val allTracks: ArrayList<TrackEntry>,
    val tracks: ArrayList<TrackEntry>
) {

    /** The route's sections, when built from them. */
    var sections: List<SectionTrackNames> = emptyList()

    constructor() : this(ArrayList<TrackEntry>(), ArrayList<TrackEntry>())

    /** Built from the route's sections and all their tracks. */
    constructor(sections: List<SectionTrackNames>, tracks: ArrayList<TrackEntry>) : this(ArrayList(tracks), tracks) {
        this.sections = sections
    }

    var sectionIndex: Int = 0
    var trackIndex: Int = 0


    fun buildSection(trackIdSelected: Int) : TrackSectionInfo{
        var myTrackList: List<TrackEntry> = emptyList()
        try {
            // An unknown id returns an empty TrackSectionInfo.
            val itemToInit = tracks.firstOrNull { it.trackId == trackIdSelected }
                ?: return TrackSectionInfo("", listOf(), listOf())
            val sectionOfItem = tracks.filter {
                it.sectionId == itemToInit.sectionId
            }
            val primaryTrack = sectionOfItem.firstOrNull { it.primary == true }
            val selectedTrack = sectionOfItem.firstOrNull { it.trackId == trackIdSelected }
            // Falls back to the section's primary track name, then to an empty string.
            var selectedTrackName = selectedTrack?.trackName ?: primaryTrack?.trackName ?: ""
            // These names keep list order, unlike the sorted myTrackList.
            val trackNames = sectionOfItem.map { it -> it.trackName }
            myTrackList = sectionOfItem.sortedBy { it.position }
            if (itemToInit.direction == "back") {
                myTrackList = myTrackList.reversed()
            }
            return TrackSectionInfo(selectedTrackName, trackNames, myTrackList)
        } catch (ex: Exception) {
            return TrackSectionInfo("", listOf(), listOf())
        }
    }

    companion object {
        fun logDebug(msg: String) {
            Log.d("LogBuildTrack", msg)
        }

        fun log(msg: String) = logDebug(msg)

        fun appendTrack(tracks: ArrayList<TrackEntry>, track: TrackEntry,displayName: String,select: Boolean) {
            track.apply {
                selected = select
                this.displayName = displayName
            }
            logDebug("Appending track: ${track.trackName}(${track.trackId})")
            tracks.add(track)
        }
    }
}
