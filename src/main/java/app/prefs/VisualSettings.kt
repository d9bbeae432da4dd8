/*
 * Maps the stored visual_type integer to a VisualMode: only 0 gives NORMAL, and any other value,
 * including the default 1 for a missing key, gives PDF.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger
import app.ui.station.VisualMode as VisualType

class VisualSettings(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun getVisualType(): VisualType {
        val type = prefs.getInt("visual_type", 1)
        Logger.d("stgVisual","getting visual: $type")
        return if (type == 0) {
            VisualType.NORMAL
        } else VisualType.PDF
    }
}
