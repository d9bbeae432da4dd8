package settings

import android.content.Context
import android.content.SharedPreferences
import app.devices.SettingsPrefsStore
import app.prefs.DeviceProviderFactory
import app.prefs.HighlightSetting
import app.prefs.StartModeSettings
import app.prefs.TextSizeSettings
import app.prefs.VisualSettings
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/** The settings a timetable screen reads, all from the app's preferences file shared_pref_2. */
class SettingsProvider(context: Context, etdRepository: IETDRepository) {

    /** The raw preferences, for keys read directly (allow_etcs ...). */
    class GeneralSettings(context: Context) {
        val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
    }

    /** The settings screen's typed settings. */
    class AppSettings(context: Context) {
        val settingsStore = SettingsPrefsStore(context)
        val startModeSettings = StartModeSettings(context)
        val highlightSetting = HighlightSetting(context)
        val visualSettings = VisualSettings(context)
        val textSizeSettings = TextSizeSettings(context)
    }

    /** The flags of this ride, read again by [refresh] when a timetable screen opens. */
    class SessionSettings(private val prefs: SharedPreferences, private val etdRepository: IETDRepository) {
        /** A missing preference counts as auditor. */
        var isAuditor = true
            private set
        var allowTunnel = false
            private set
        var allowGpsDelay = false
            private set

        fun refresh() {
            isAuditor = prefs.getBoolean("isAuditor", true)
            allowTunnel = prefs.getBoolean("allow_tunnel", false)
            allowGpsDelay = prefs.getBoolean("allow_gps_delay", false)
            etdRepository.reloadUserObject()
        }
    }

    val generalSettings = GeneralSettings(context)

    val appSettings: AppSettings by lazy { AppSettings(context) }

    /** The Garmin device setting (DeviceProviderFactory kind 1), which the timetable menu reads (ContentLambda kind 4). */
    val prefSetting: Lazy<Any?> = lazy(DeviceProviderFactory(context, 1))

    val sessionSettings = SessionSettings(generalSettings.prefs, etdRepository)
}
