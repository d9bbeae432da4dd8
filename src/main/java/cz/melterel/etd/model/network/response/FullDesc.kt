/*
 * Nullable journey summary with numeric arrival and departure times, endpoints and railway
 * company.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class FullDesc(
    val arrival: Long?,
    val departure: Long?,
    val from: String?,
    val to: String?,
    val railwayCompany: String?
)
