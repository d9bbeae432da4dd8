package cz.melterel.etd.model.network

import androidx.annotation.Keep

/** A station at either end of an activation item. */
@Keep
data class StationActivationData(
    val locationName: String,
    val locationPrimaryCode: String,
    val arriveTime: String?,
    val departureTime: String?
)
