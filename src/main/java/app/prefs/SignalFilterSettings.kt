/*
 * Reads the display flags kept under stg_* keys in shared_pref_2 and hands them to
 * VisibleSignals.fromFlags, whose result is the returned list.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class SignalFilterSettings(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /**
     * Each getBoolean falls back to its default when the key is missing, so twelve flags start
     * true and six start false; a stored value of another type makes getBoolean throw
     * ClassCastException.
     */
    fun getVisibleSignals(): List<*> {

        val b1 = prefs.getBoolean("stg_hradla_a_hlasky", true)
        val b2 = prefs.getBoolean("stg_zastavky", true)
        val b3 = prefs.getBoolean("stg_other_points", false)
        val b4 = prefs.getBoolean("stg_navestidla_rizeni_dopravy", true)
        val b5 = prefs.getBoolean("stg_navestidla_protismerna", true)
        val b6 = prefs.getBoolean("stg_konec_nastupist_a_mista_zastaveni", false)
        val b8 = prefs.getBoolean("stg_navestidla_vz", true)
        val b9 = prefs.getBoolean("stg_navestidla_radiospojeni", true)
        val b10 = prefs.getBoolean("stg_preklenuti_zachranne", true)
        val b11 = prefs.getBoolean("stg_diagnostika", true)
        val b12 = prefs.getBoolean("stg_rychlostniky", true)
        val b13 = prefs.getBoolean("stg_prejezdy", true)
        val b14 = prefs.getBoolean("stg_navestidla_pro_elektricky_provoz", true)
        val b15 = prefs.getBoolean("stg_usekovy_delic", false)
        val b16 = prefs.getBoolean("stg_cistici_pritlak", false)
        val b17 = prefs.getBoolean("stg_navestidla_autobloku", true)
        val b18 = prefs.getBoolean("stg_hranice_pro_navrat", false)
        val b19 = prefs.getBoolean("stg_tunnels", false)

        // The eighteen flags are passed by position, so their order here must match the parameter
        // order of fromFlags.
        return VisibleSignals.fromFlags(b1, b2, b3, b4, b5, b6, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18, b19)
    }
}
