package app.station

import android.content.Context
import android.content.SharedPreferences
import app.ui.section.SplitRatio

internal class SettingsStore(context: Context) {
    /**
     * MODE_PRIVATE keeps this preferences file readable only by this app.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    companion object {
        val DEFAULT_RATIO: SplitRatio = SplitRatio.RATIO_60_40
    }
}
