/*
 * On each invoke, creates a new object from the stored Context: kind 0 yields a HighlightSetting,
 * and every other kind yields a SignalFilterSettings.
 */
package app.prefs

import android.content.Context

class HighlightProviderFactory(
    @JvmField val application: Context,
@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return HighlightSetting(application)
            }
            else -> {
                 return SignalFilterSettings(application)
            }
        }

    }
}
