package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** A drawer listener that only needs the slide offset. */
interface DrawerCallbacks : DrawerLayout.DrawerListener {
    fun onDrawerSlide(slideOffset: Float)

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = onDrawerSlide(slideOffset)

    override fun onDrawerStateChanged(newState: Int) {}
}
