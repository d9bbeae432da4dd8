package app.devices

import android.content.Context
import cz.melterel.etd.model.openid.JWTTokenBackupController

/**
 * Holds a target and a payload. The settings screen builds it from its binding and view model
 * (RadioCheckHandler reads payload); the main screen from itself, where it tells when the signed-in
 * user's token expires.
 */
class MiscDelegate(val target: Any, val payload: Any) {
    /** The token's expiry in millis, 0 without a token. */
    val expirationDate: Long
        get() = (target as? Context)?.let { JWTTokenBackupController(it).tokenAndExpiration?.second } ?: 0L

    fun getTimeToExpire(): Long = expirationDate
}
