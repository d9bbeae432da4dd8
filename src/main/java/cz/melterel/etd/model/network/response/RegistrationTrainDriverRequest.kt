/*
 * Request to register a train driver; only isD3 and allowNotification are non-null, and
 * allowNotification defaults to true.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class RegistrationTrainDriverRequest(
    val trainTransportID: String?,
    val firebaseToken: String?,
    val driverIc: String?,
    val isD3: Boolean,
    val allowNotification: Boolean = true,
)
