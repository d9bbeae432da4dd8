/*
 * Holds a driver's position and speed, a nullable registration key, and a tudu flag with its text.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class TrainMoveRequest(
    val driver_ic: String,
    val lng: Double,
    val lat: Double,
    val registrationKey: String?,
    val isStationTudu: Boolean,
    val tudu: String,
    val speed: Long
)
