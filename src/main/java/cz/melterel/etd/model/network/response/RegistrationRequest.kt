/*
 * Carries the fields sent to register; only onlyWatcher and registrationKey may be null.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

/**
 * useApiMoveV2 defaults to true when the caller leaves it out.
 */
@Keep
data class RegistrationRequest(
    val driver_ic: String,
    val user_token: String,
    val device_sn: String,
    val train_number: String,
    val pa_ident: String,
    val file_name: String,
    val company: String,
    val onlyWatcher: Boolean?,
    val registrationKey: String?,
    val useApiMoveV2: Boolean = true
)
