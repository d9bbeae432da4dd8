/*
 * Holds the list of station data from a network reply, which may be null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class AllStationDataResponse(
    val list: List<StationDataResponse>?
)
