/*
 * Pairs a driver identifier with a single boolean state value.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class UpdateStateRequest(
    val driver_ic: String,
    val state: Boolean
)
