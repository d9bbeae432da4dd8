package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

/**
 * fileVersion is the only non-nullable field; any new field must also be added to the hand-written
 * toString.
 */
@Keep
data class PayloadFile(
    val messageHeader: MessageHeader?,
    val relatedReference: RelatedReference?,
    val file: File?,
    val result: Result?,
    val description: String?,
    val fileVersion: Long,
    val value: Int?
) {
    // The file content and version are left out so they never end up in logs.
    override fun toString(): String =
        "PayloadFile(messageHeader=$messageHeader, relatedReference=$relatedReference, file= not logged, result=$result, description=$description, value=$value)"
}
