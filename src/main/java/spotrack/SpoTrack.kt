package spotrack

import app.spo.model.SpoRecord

/** One SPO track (a file's sestava): its number, its name and its records. */
data class SpoTrack(val name: String, val title: String, val records: List<SpoRecord>)

/** A tab of the SPO XML detail: "Vše" or one track. */
data class TrackTab(val name: String)
