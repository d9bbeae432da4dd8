/*
 * On each invoke, creates a new settings reader from the stored Context: kind 0 gives a
 * DisplayHistorySetting, and any other kind gives a SidePanelSettings.
 */
package app.prefs

import android.content.Context

class SecondaryProviderFactory(
    @JvmField val application: Context,
@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return DisplayHistorySetting(application)
            }
            else -> {
                 return SidePanelSettings(application)
            }
        }

    }
}
