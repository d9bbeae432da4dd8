package credentials

import android.content.Context
import android.content.SharedPreferences

/** Keeps the bug-report e-mail address in the app's shared preferences. */
class EmailCredentialController(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun getCredentials(): EmailCredential = EmailCredential(prefs.getString("bug_report_email", null) ?: "")

    fun saveCredentials(email: String) {
        prefs.edit().putString("bug_report_email", email).apply()
    }
}
