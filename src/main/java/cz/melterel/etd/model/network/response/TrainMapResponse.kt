/*
 * Holds a driver identifier, longitude and latitude, a Long arrival value and a train number.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class TrainMapResponse(
    val driver_ic: String,
    val lng: Double,
    val lat: Double,
    val arrived: Long,
    val train_number: String
)
