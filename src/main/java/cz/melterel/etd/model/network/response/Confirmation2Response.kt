/*
 * Wraps a reply code, an untyped message and a payload, all nullable.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class Confirmation2Response(
    val code: Int?,
    val message: Any?,
    val payload: PayloadConfirmation2Response?
)
