/*
 * Response payload holding a list of train identities plus a result; every field may be null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class Payload(
    val messageHeader: MessageHeader?,
    val relatedReference: RelatedReference?,
    val locoIdent: String?,
    val trainIdent: List<TrainIdent>?,
    val result: Result?,
    val description: String?,
    val value: Int?
)
