package drawer

import android.view.View
import androidx.core.view.GravityCompat
import app.main.callbacks.DrawerToggleListener

/** The toolbar's navigation icon opens the drawer, or closes it when open. */
class ToggleClickListener(val toggle: DrawerToggleListener) : View.OnClickListener {
    override fun onClick(v: View) {
        val drawer = toggle.drawerLayout
        if (drawer.isDrawerVisible(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START)
        else drawer.openDrawer(GravityCompat.START)
    }
}
