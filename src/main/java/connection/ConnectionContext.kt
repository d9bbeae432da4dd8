/*
 * Routes the drawer toggle's indicator and description calls to the activity's framework action
 * bar, and does nothing when there is none.
 */
package connection

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.ActionBarDrawerToggle

/** The drawer toggle's delegate of a plain activity: its framework action bar. */
class ConnectionContext(val activity: Activity) : ActionBarDrawerToggle.Delegate {
    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
        activity.actionBar?.let {
            it.setHomeAsUpIndicator(upDrawable)
            it.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun setActionBarDescription(contentDescRes: Int) {
        activity.actionBar?.setHomeActionContentDescription(contentDescRes)
    }

    override fun getThemeUpIndicator(): Drawable? = null

    /**
     * Without an action bar the activity itself serves as the themed context.
     */
    override fun getActionBarThemedContext(): Context = activity.actionBar?.themedContext ?: activity

    /**
     * Navigation counts as visible only when the home-as-up display option is set. With no action
     * bar the value falls back to 0, which gives false.
     */
    override fun isNavigationVisible(): Boolean = (activity.actionBar?.displayOptions?.and(android.app.ActionBar.DISPLAY_HOME_AS_UP) ?: 0) != 0
}
