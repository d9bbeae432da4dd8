/*
 * Drives the drawer toggle icon and the screen state of the main activity. Construction picks an
 * action bar delegate and builds the arrow drawable from that delegate's themed context. The
 * delegate is toolbar-backed when a toolbar is given, otherwise taken from the activity if it
 * provides one, else a fallback. Slide events are clamped to 0..1 and animate the arrow through
 * setPosition, while open and close events set the action bar title and the soft keyboard.
 * syncState puts the icon and its description in step with whether the start drawer is open.
 */
package app.main.callbacks

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate as I_2
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.search.SearchFragment
import connection.ConnectionContext
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.network.DownloadStatus
import delegates.IndexedDelegate
import drawer.DrawerCallbacks
import drawer.ToggleClickListener
import graphics.ArrowDrawable
import support.PdfBinding

/**
 * Drawer toggle of the main screen; updates the title and the keyboard when the drawer opens or closes.
 */
class DrawerToggleListener(val activity: MainActivity, drawerLayout: DrawerLayout, toolbar: Toolbar?) :
    DrawerCallbacks {

    val drawerLayout: DrawerLayout
    val arrowDrawable: ArrowDrawable
    val openRes: Int
    val closeRes: Int
    var indicatorEnabled = false

    /**
     * Chosen once in init; it supplies the themed context for the arrow and sets the up indicator
     * in syncState.
     */
    val delegate: androidx.appcompat.app.ActionBarDrawerToggle.Delegate


    init {
        if (toolbar != null) {
            val toolbarDelegate = PdfBinding()
            toolbarDelegate.toolbar = toolbar
            toolbarDelegate.navigationIcon = toolbar.navigationIcon
            toolbarDelegate.navigationContentDescription = toolbar.navigationContentDescription
            delegate = toolbarDelegate
            toolbar.setNavigationOnClickListener(ToggleClickListener(this))
        } else if (activity is androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider) {
            delegate = IndexedDelegate(9, activity.getDelegate() as I_2)
        } else {
            delegate = ConnectionContext(activity)
        }
        this.drawerLayout = drawerLayout
        openRes = R.string.navigation_drawer_open
        closeRes = R.string.navigation_drawer_close
        // The delegate has to be assigned before this line, because the drawable is built from its
        // themed context.
        arrowDrawable = ArrowDrawable(delegate.actionBarThemedContext)
        delegate.themeUpIndicator
    }

    override fun onDrawerSlide(slideOffset: Float) {
        var offset = slideOffset
        // Example: 1.3 becomes 1.0 here, and -0.2 becomes 0.0 on the next line, so setPosition
        // never sees values outside 0..1.
        offset = if (offset > 1.0f) 1.0f else slideOffset
        if (offset < 0.0f) { offset = 0.0f }
        setPosition(offset)
    }

    override fun onDrawerOpened(drawerView: View) {
        val mainActivity = activity
        val supportActionBar = mainActivity.getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setTitle("ETD")
        }
        (mainActivity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(mainActivity.binding.root.windowToken, 0)
    }

    override fun onDrawerClosed(view: View) {
        val mainActivity = activity
        val supportActionBar = mainActivity.getSupportActionBar()
        if (supportActionBar != null) {
            val mainViewModel = mainActivity.mainViewModel
            supportActionBar.setTitle(mainViewModel.currentFolder)
        }
        // The keyboard is brought back on close only when the visible MAIN fragment is a search
        // screen whose download status is still NEW_SEARCH.
        val dDownloads = mainActivity.supportFragmentManager.findFragmentByTag("MAIN")
        if (dDownloads != null && dDownloads.isVisible && dDownloads is SearchFragment
            && dDownloads.searchViewModel.downloads.statusLive.value == DownloadStatus.NEW_SEARCH) {
            (mainActivity.getSystemService("input_method") as InputMethodManager).toggleSoftInput(2, 0)
        }
    }

    fun setPosition(position: Float) {
        val c = arrowDrawable
        // At the ends of travel the arrow flips: fully open mirrors it vertically and fully closed
        // restores it; between the ends the mirror state is left as it was.
        if (position == 1.0f) {
            if (!c.verticalMirror) {
                c.verticalMirror = true
                c.invalidateSelf()
            }
        } else if (position == 0.0f && c.verticalMirror) {
            c.verticalMirror = false
            c.invalidateSelf()
        }
        // Redraws only on a real change, so a repeated offset causes no extra invalidation.
        if (c.progress != position) {
            c.progress = position
            c.invalidateSelf()
        }
    }

    /** Shows the toggle's icon in the state of the drawer (the arrow while it is open). */
    fun syncState() {
        val open = drawerLayout.isDrawerOpen(GravityCompat.START)
        setPosition(if (open) 1.0f else 0.0f)
        // An open drawer gets the close description and a closed drawer gets the open description.
        delegate.setActionBarUpIndicator(arrowDrawable, if (open) closeRes else openRes)
    }
}
