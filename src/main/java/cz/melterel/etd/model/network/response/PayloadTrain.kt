/*
 * Carries a train's map state; every field is nullable except showMap, which defaults to false.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class PayloadTrain(
    val train: TrainMapResponse?,
    val distance: Double?,
    val old: Boolean?,
    val sound_alert_enabled: Boolean?,
    val rotation: Double?,
    val showMap: Boolean = false
)
