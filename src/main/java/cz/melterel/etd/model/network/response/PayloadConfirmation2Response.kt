/*
 * Has the same fields as PayloadConfirmation1Response but is a separate type, and every field may
 * be null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class PayloadConfirmation2Response(
    val messageHeader: MessageHeader?,
    val relatedReference: RelatedReference?,
    val locoIdent: String?,
    val trainIdent: TrainIdent?,
    val result: Result?
)
