package app.viewmodel2

import android.view.View
import androidx.fragment.app.FragmentManager
import app.map.ui.MapFragment

/**
 * Opens and closes the map beside the timetable of an XML ride screen (SwitchCallback2 kind 1
 * moves [guideline] and calls [initMap]; the map fragment goes by the tag "map_fragment_tag").
 */
class UIMapOpenerCloser(
    val guideline: View,
    val mapMode: MapMode,
    val isOnD3: Boolean,
    val fragmentManager: FragmentManager,
    private val containerId: Int,
) {
    /** INTEGRATED splits the screen by orientation; NORMAL gives the map the lower part. */
    enum class MapMode { INTEGRATED, NORMAL }

    fun initMap() {
        fragmentManager.beginTransaction().replace(containerId, MapFragment(), "map_fragment_tag").commit()
    }
}
