package cz.melterel.etd.model.openid

import android.content.Context
import android.content.SharedPreferences

/** A copy of the signed-in driver's JWT token, its expiration and identity, kept outside the database. */
class JWTTokenBackupController(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("jwt_token_backup", Context.MODE_PRIVATE)

    /** The saved token and its expiration time, or null when no token is saved. */
    val tokenAndExpiration: Pair<String, Long>?
        get() {
            val token = prefs.getString("jwt_token", null) ?: return null
            return Pair(token, prefs.getLong("jwt_expiration", 0L))
        }

    fun saveTokenAndExpiration(token: String?, expiration: Long?, sapid: String, jmenoId: String, jmeno: String) {
        prefs.edit()
            .putString("jwt_token", token)
            .putLong("jwt_expiration", expiration ?: 0L)
            .putString("sapid", sapid)
            .putString("jmeno_id", jmenoId)
            .putString("jmeno", jmeno)
            .apply()
    }

    fun clearToken() {
        prefs.edit().clear().apply()
    }
}
