/*
 * Pairs a required notification id with a required received string.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class NotificationReceivedRequest(
    val id_notification: Int,
    val received: String,
)
