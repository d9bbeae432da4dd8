/*
 * Holds one train's entry with its driver, coordinates, rotation and arrival value.
 */
package cz.melterel.etd.model.network.response

/**
 * Only rotation and sound_alert_enabled may be null.
 */
data class PayloadGetAllTrain(
    val driver_ic: String,
    val lng: Double,
    val lat: Double,
    val arrived: Long,
    val rotation: Double?,
    val train_number: String,
    val sound_alert_enabled: Boolean?
)
