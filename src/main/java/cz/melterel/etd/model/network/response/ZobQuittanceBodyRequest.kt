/*
 * Pairs a driver identifier with its quittance time as a Long.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class ZobQuittanceBodyRequest(
    val driver_ic: String,
    val quittanceTime: Long
)
