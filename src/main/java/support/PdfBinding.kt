/*
 * Lets an ActionBarDrawerToggle drive a Toolbar: the indicator drawable and description it sets
 * land on the toolbar's navigation icon and content description, and [navigationIcon] is handed
 * back as the theme indicator. Set [toolbar] before the toggle asks for its themed context.
 */
package support

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar

/** The drawer toggle's delegate for a toolbar: the toggle's arrow is the toolbar's navigation icon. */
class PdfBinding : ActionBarDrawerToggle.Delegate {
    var toolbar: Toolbar? = null
    var navigationIcon: Drawable? = null
    var navigationContentDescription: CharSequence? = null

    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
        toolbar?.navigationIcon = upDrawable
        setActionBarDescription(contentDescRes)
    }

    override fun setActionBarDescription(contentDescRes: Int) {
        val bar = toolbar ?: return
        // A resource id of 0 clears the description rather than looking up a string.
        bar.navigationContentDescription = if (contentDescRes == 0) null else bar.context.getText(contentDescRes)
    }

    override fun getThemeUpIndicator(): Drawable? = navigationIcon

    /**
     * Throws while [toolbar] is still null.
     */
    override fun getActionBarThemedContext(): Context = toolbar!!.context

    override fun isNavigationVisible(): Boolean = true
}
