/*
 * Holds the first and second track section numbers of a record.
 */
package app.spo.model

data class SPORecordsSectionNumber(
    val firstTrackSectionNumber: String,
    val secondTrackSectionNumber: String
)
