package cz.melterel.etd.xmlttp.fragments.header

import app.evmerio.widgets.DelayData
import app.evmerio.widgets.DisplayData
import app.evmerio.widgets.HeaderData
import cz.melterel.etd.xmlttp.model.Track

/** The header of a NORMAL_XML timetable: the same fields as the integrated screens' header. */
typealias NormalXmlHeaderData = HeaderData

/** The delay part of the header (text and colour), as [cz.melterel.etd.xmlttp.model.Delay] gives it. */
typealias DelayHeaderUIData = DelayData

/** The header title: the cargo (train kind) text and the locomotives hauling the train. */
data class HeaderText(val cargo: String?, val locos: List<String>?) : DisplayData()

/** The cargo train's title in the header, in the same form as [HeaderText]. */
typealias CargoUIData = HeaderText

/** The header's track line: its text ("SOS:" texts show red) and the track the train runs on. */
data class HeaderTrackData(val headerText: String, val factualTrack: Track?) : DisplayData()

/**
 * The header's train line for this track: its name, and with [withFirstEntry] the line of its first
 * timetable entry, where the train turns onto the track.
 */
fun Track.getFirstTrainTurnOnText(withFirstEntry: Boolean): String {
    val name = trackName ?: ""
    val line = timetableEntry?.firstOrNull()?.lineName
    return if (withFirstEntry && !line.isNullOrEmpty()) "$name ($line)" else name
}

/** The header's display settings: [showDelay] follows the allow_gps_delay preference. */
data class HeaderSettings(val showDelay: Boolean)
