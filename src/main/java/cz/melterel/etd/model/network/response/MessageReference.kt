/*
 * Nested in MessageHeader, it holds type version, message number and a Long date-time.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class MessageReference(
    val messageTypeVersion: String?,
    val messageNumber: Int?,
    val messageDateTime: Long?,
)
