package util

import android.content.SharedPreferences

/** Writes one boolean setting; apply() updates the in-memory store at once and the disk later. */
fun saveBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
    prefs.edit().putBoolean(key, value).apply()
}
