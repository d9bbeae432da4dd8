/*
 * Same shape as the notification response: nullable code and message list.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class QuittanceResponse(
    val code: Int?,
    val message: List<String>?
)
