/*
 * Registration reply in which every field is nullable, so callers must check each one.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class RegistrationResponse(
    val code: Int?,
    val message: List<String>?,
    val id_driver: Int?,
    val registrationKey: String?
)
