/*
 * Holds the private shared_pref_2 SharedPreferences, opened once when the store is constructed.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
}
