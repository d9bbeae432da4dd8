package app.gps2

import android.content.Context
import android.content.SharedPreferences

/** The registration key the server gave for the train driver's registration; null before one is given. */
class RegistrationKeyStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    var registrationKey: String?
        get() = prefs.getString("registration_key", null)
        set(value) {
            prefs.edit().putString("registration_key", value).apply()
        }
}
