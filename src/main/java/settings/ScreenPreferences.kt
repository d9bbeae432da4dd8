package settings

import android.content.Context
import android.content.SharedPreferences
import app.prefs.HighlightSetting
import app.prefs.TextSizeSettings
import app.prefs.VisualSettings
import kotlinx.coroutines.flow.MutableStateFlow

/** A switch stored in the preferences under [key]. */
class PrefFlag(private val prefs: SharedPreferences, private val key: String, private val default: Boolean) {
    fun isEnabled(): Boolean = prefs.getBoolean(key, default)
}

/** The timetable screen's display preferences, each as a state its views follow. */
class ScreenPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    val highlightState = MutableStateFlow(HighlightSetting(context))

    /** The MARSYS output reader (the train length group in the header's top line). */
    val marsysOutputReader = MutableStateFlow(PrefFlag(prefs, "marsys_output_reader", false))
}

/** How the timetable is drawn on a phone: XML rows or PDF, and the text size. */
class VisualPreferences(context: Context) {
    val visualSettingsState = MutableStateFlow(VisualSettings(context))
    val textSizeState = MutableStateFlow(TextSizeSettings(context))
}
