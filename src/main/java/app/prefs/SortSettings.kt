/*
 * Turns the stored sort_type integer into a SortOrder: 0, or a missing key, gives ASC, and any
 * other value, such as 1 or -1, gives DSC.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger
import app.ui.station.SortOrder

class SortSettings(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun getSortMode(): SortOrder {
        val type = prefs.getInt("sort_type", 0)
        Logger.d("stgSort","getting sort mode: $type")
        return if (type == 0) SortOrder.ASC else SortOrder.DSC
    }
}
