/*
 * Request body pairing a driver_ic and coordinates with an optional registrationKey.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class QuiteNotificationRequest(
    val driver_ic: String,
    val lng: Double,
    val lat: Double,
    val registrationKey: String?
)
