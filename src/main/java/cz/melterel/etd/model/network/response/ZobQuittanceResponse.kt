/*
 * Holds a nullable code and message list plus a non-null needAcquaintance flag.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class ZobQuittanceResponse(
    val code: Int?,
    val message: List<String>?,
    val needAcquaintance: Boolean
)
