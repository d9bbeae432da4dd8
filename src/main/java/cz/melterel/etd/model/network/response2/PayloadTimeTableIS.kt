/*
 * Bundles a message header, related reference, train identity, timetable data and result into one
 * payload.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep
import cz.melterel.etd.model.network.response.MessageHeader
import cz.melterel.etd.model.network.response.RelatedReference
import cz.melterel.etd.model.network.response.Result

/**
 * All five properties are non-null, unlike the nullable fields inside them.
 */
@Keep
data class PayloadTimeTableIS(
    val messageHeader: MessageHeader,
    val relatedReference: RelatedReference,
    val trainIdent: TrainIdentIS,
    val timetableData: TimetableDataIS,
    val result: Result
)
