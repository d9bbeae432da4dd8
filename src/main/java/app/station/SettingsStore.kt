package app.station

import android.content.Context
import android.content.SharedPreferences
import app.ui.section.SplitRatio

class SettingsStore(context: Context) {
    /**
     * MODE_PRIVATE keeps this preferences file readable only by this app.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /** The stored panel split (layout_ratio), or the default when none or an unknown one is stored. */
    fun getSelectedRatio(): SplitRatio {
        val stored = prefs.getString(LAYOUT_RATIO, DEFAULT_RATIO.name)
        return SplitRatio.entries.firstOrNull { it.name == stored } ?: DEFAULT_RATIO
    }

    fun setSelectedRatio(ratio: SplitRatio) {
        prefs.edit().putString(LAYOUT_RATIO, ratio.name).apply()
    }

    companion object {
        const val LAYOUT_RATIO = "layout_ratio"

        val DEFAULT_RATIO: SplitRatio = SplitRatio.RATIO_60_40
    }
}
