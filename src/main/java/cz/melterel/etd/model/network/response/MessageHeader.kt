/*
 * Nullable message envelope with a nested MessageReference, sender, recipient, transaction id,
 * version and vehicle id.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class MessageHeader(
    val messageReference: MessageReference?,
    val sender: String?,
    val recipient: String?,
    val transactionId: String?,
    val version: String?,
    val vehicleId: String?,
)
