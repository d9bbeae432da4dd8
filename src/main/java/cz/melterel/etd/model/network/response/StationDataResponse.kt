/*
 * Station name and number plus a StationData list; every field is nullable, so any may be missing.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class StationDataResponse(
    val idStation: Int?,
    val stationName: String?,
    val stationNumber: String?,
    val stationData: List<StationData>?,
)
