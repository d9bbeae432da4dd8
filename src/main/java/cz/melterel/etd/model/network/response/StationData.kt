/*
 * Holds one key and value pair of station data, identified by idStationData.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class StationData (
    val idStationData: Int,
    val key: String,
    val value: String
)
