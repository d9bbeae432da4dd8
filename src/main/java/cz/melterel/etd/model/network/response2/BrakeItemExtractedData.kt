/*
 * Pairs a train length and brake value with one location's primary code.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class BrakeItemExtractedData(
	val length: Int,
	val brake: Int,
	val locationPrimaryCode: String,
)
