/*
 * Reads the stg_side_panel_type integer from shared_pref_2, defaulting to 0 when the key is
 * missing, and logs it; stgSidePanel returns nothing.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger
import panel.SidePanelType

class SidePanelSettings(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
    fun stgSidePanel() {
        val type = prefs.getInt("stg_side_panel_type", 0)
        Logger.d("stgSidePanel", "getting sort mode panel: $type")

        val panelType = SidePanelType.INTEGRATED
    }
}
