/*
 * Pairs a driver identifier with a Long quittance time value.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class VVQuittanceBodyRequest(
    val driver_ic: String,
    val quittanceTime: Long
)
