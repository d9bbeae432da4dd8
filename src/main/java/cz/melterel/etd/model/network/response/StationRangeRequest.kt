/*
 * Holds a single non-null driver_ic string to be sent in a request.
 */
package cz.melterel.etd.model.network.response

data class StationRangeRequest(
    val driver_ic: String
)
