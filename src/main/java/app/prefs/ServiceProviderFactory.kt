/*
 * Chooses between two settings holders on each invoke: kind 0 returns a new SettingsPrefsHolder,
 * and any other kind returns a new SortSettings, both built from the application Context.
 */
package app.prefs

import android.content.Context
import app.devices.SettingsPrefsHolder

class ServiceProviderFactory(
    @JvmField val application: Context,
@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return SettingsPrefsHolder(application)
            }
            else -> {
                 return SortSettings(application)
            }
        }

    }
}
