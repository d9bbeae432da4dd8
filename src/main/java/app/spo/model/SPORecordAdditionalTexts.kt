package app.spo.model

/**
 * All texts are nullable; SPORecord defaults every one to null.
 */
data class SPORecordAdditionalTexts(
    val firstTrackSectionText: String?,
    val beforeStationText: String?,
    val afterStationText: String?,
    val secondTrackSectionText: String?
) {
    /** The name a track with no instructions is listed under ("Prázdné tratě"). */
    val trackName: String get() = firstTrackSectionText ?: ""
}
