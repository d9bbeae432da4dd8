package spoui

import app.spo.model.SpoRecord

/** One SPO track as the screens show it: its number, its name and its records. */
data class SpoDataUi(
    val trackNumber: String,
    val trackName: String,
    val content: List<SpoRecord>
)
