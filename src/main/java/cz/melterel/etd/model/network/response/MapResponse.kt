/*
 * Bundles a nullable numeric code, message strings and a list of PayloadTrain entries.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class MapResponse(
    val code: Int?,
    val message: List<String>?,
    val payload: List<PayloadTrain>?,
)
