/*
 * Holds a driver identifier and coordinates together with a notification-enabled flag.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class UpdateNotificationRequest(
    val driver_ic: String,
    val lng: Double,
    val lat: Double,
    val notificationEnabled: Boolean
)
