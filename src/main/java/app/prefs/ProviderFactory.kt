/*
 * On each invoke, creates a fresh PreferencesStore when kind is 0 and a VisualSettings for any
 * other kind, both built from the stored Context.
 */
package app.prefs

import android.content.Context

class ProviderFactory(
    @JvmField val application: Context,
@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return PreferencesStore(application)
            }
            else -> {
                 return VisualSettings(application)
            }
        }

    }
}
