/*
 * Confirmation response that, unlike Payload, carries a single TrainIdent, and every field may be
 * null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class PayloadConfirmation1Response(
    val messageHeader: MessageHeader?,
    val relatedReference: RelatedReference?,
    val locoIdent: String?,
    val trainIdent: TrainIdent?,
    val result: Result?
)
