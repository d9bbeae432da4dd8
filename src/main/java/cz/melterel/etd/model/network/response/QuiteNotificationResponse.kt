/*
 * Response holding a nullable code and a nullable list of message strings.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class QuiteNotificationResponse(
    val code: Int?,
    val message: List<String>?
)
