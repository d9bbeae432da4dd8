/*
 * Builds an ApplicationComponent from the context for kind 0; any other kind starts an ACTION_VIEW
 * activity for a fixed store page and returns Unit.
 */
package app.prefs

import android.content.Context
import android.content.Intent
import android.net.Uri
import core.ApplicationComponent

/**
 * kind is a val, so one instance always takes the same branch on every invoke.
 */
class ContextAction(val context: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return ApplicationComponent(context)
            }
            else -> {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp&hl=cs")
                    )
                )
            }
        }
        return Unit
    }
}
