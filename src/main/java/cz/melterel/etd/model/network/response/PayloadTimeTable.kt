/*
 * Carries a timetable payload with header, reference, train identity, PDF and XML file info, and a
 * result; every field may be null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class PayloadTimeTable(
    val messageHeader: MessageHeader?,
    val relatedReference: RelatedReference?,
    val locoIdent: String?,
    val trainIdent: TrainIdent?,
    val timetablePDFInfo: List<TimetablePDFInfo>?,
    val timetableXMLInfo: TimetableXMLInfo?,
    val otherFileInfo: List<String>?,
    val result: Result?,
    val description: String?,
    val value: Int?
)
