/*
 * Wraps an inflated activity_main DrawerLayout and looks up its child views once, in the property
 * initialisers, in declaration order. navHeader is read through navigationView, so navigationView
 * must be initialised before it. inflate builds the instance from the layout. setActivity only
 * keeps the MainActivity in a private field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity

/** Binding of activity_main: the drawer, its navigation view with the header, and the app bar's toolbar. */
class ActivityMainBinding private constructor(val root: DrawerLayout) {
    val drawerLayout: DrawerLayout = root
    val navigationView: NavigationView = root.findViewById(R.id.nav_view)
    val appBarMain = AppBarMainBinding(root.findViewById(R.id.app_bar_main))
    /**
     * Takes the header view at index 0, and navHeader is null when getHeaderView returns null.
     */
    val navHeader: NavHeaderMainBinding? = navigationView.getHeaderView(0)?.let { NavHeaderMainBinding(it) }
    private var activity: MainActivity? = null

    fun setActivity(activity: MainActivity) {
        this.activity = activity
    }

    /** app_bar_main */
    class AppBarMainBinding(val root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    }

    /** nav_header_main */
    class NavHeaderMainBinding(val root: View) {
        val infoPanel: View = root.findViewById(R.id.info_panel)
        val userButtonName: TextView = root.findViewById(R.id.user_button_name)
        val userButtonId: TextView = root.findViewById(R.id.user_button_id)
        val userButtonVersion: TextView = root.findViewById(R.id.user_button_version)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null) as DrawerLayout)
    }
}
