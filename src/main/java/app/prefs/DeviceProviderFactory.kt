/*
 * On each invoke, builds a new settings object chosen by kind: 0 gives a SettingsPrefsReader, and
 * any other value gives a PrefBooleanSetting for DeviceType.GARMIN with false as its third
 * argument.
 */
package app.prefs

import android.content.Context
import app.devices.DeviceType
import app.devices.PrefBooleanSetting
import app.devices.SettingsPrefsReader

class DeviceProviderFactory(
    @JvmField val application: Context,
@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return SettingsPrefsReader(application)
            }
            else -> {
                 return PrefBooleanSetting(application, DeviceType.GARMIN, false)
            }
        }

    }
}
