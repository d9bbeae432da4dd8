/*
 * Runs one of two jobs chosen by mode. Mode 0 treats target as ViewGroups and owner as
 * ViewVisibilityController, and applies the same visibility rules as the search screen; any other
 * mode runs target as a Runnable and reports its exceptions through the owner.
 */
package app.search

import app.search.TaskErrorOwner as MultiController
import app.extensions.hide
import app.extensions.show

class WrappedRunnable(
    private val target: Any,
    private val mode: Int,
    private val owner: Any,
) : Runnable {
    override fun run() {
        // If target or owner are not the types this mode expects, the casts throw
        // ClassCastException.
        when (mode) {
            0 -> {
                val viewGroups = target as ViewGroups
                val controller = owner as ViewVisibilityController
                for (view in viewGroups.alwaysVisibleViews) {
                    view.show()
                }
                for (view in viewGroups.toggledViews) {
                    if (controller.debugSettings.isEnabled()) view.show() else view.hide()
                }
            }
            else -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (t: Exception) {
                    (owner as MultiController).errorListener.onError(t)
                    // After being reported, the exception is rethrown so the caller still sees it;
                    // Errors are not caught, so they are never reported.
                    throw t
                }
            }
        }
    }
}
