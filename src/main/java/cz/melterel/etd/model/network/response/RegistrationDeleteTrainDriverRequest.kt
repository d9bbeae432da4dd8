/*
 * Request naming a trainTransportID and driverIc, both required non-null strings.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class RegistrationDeleteTrainDriverRequest(
    val trainTransportID: String,
    val driverIc: String
)
