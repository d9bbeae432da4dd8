/*
 * Train-driver registration reply with a nullable code, message list, driver id and key.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class RegistrationTrainDriverResponse(
    val code: Int?,
    val message: List<String>?,
    val id_driver: Int?,
    val registrationKey: String?
)
