/*
 * Gives access to the private "shared_pref_2" preferences, the file ContentLambda reads allow_etcs
 * from.
 */
package app.gps2

import android.content.Context

class SharedPrefsHolder(context: Context) {
    val prefs = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
}
