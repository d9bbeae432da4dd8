/*
 * Carries a nullable numeric code and nullable list of message strings.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class OpenQuittanceResponse(
    val code: Int?,
    val message: List<String>?,
)
