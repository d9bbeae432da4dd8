/*
 * Holds a nullable numeric code and a nullable list of message strings.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class UpdateNotificationResponse(
    val code: Int?,
    val message: List<String>?
)
