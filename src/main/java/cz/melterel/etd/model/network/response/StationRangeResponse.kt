/*
 * Wraps a numeric code, a list of message strings and a Payload; all three are nullable.
 */
package cz.melterel.etd.model.network.response

data class StationRangeResponse(
    val code: Int?,
    val message: List<String>?,
    val payload: Payload?,
)
