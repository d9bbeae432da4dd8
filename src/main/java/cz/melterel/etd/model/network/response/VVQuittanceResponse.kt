/*
 * Holds a code and a list of message strings, either of which may be null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class VVQuittanceResponse(
    val code: Int?,
    val message: List<String>?
)
