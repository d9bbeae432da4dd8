/*
 * Request carrying a driver_ic and a required, non-null registrationKey.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class RegistrationQuittanceRequest(
    val driver_ic: String,
    val registrationKey: String
)
