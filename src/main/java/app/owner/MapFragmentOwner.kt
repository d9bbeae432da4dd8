package app.owner

import app.databinding.FragmentMapBinding
import app.ui3.ClickHandler
import app.ui3.MapOwnerCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The map fragment's view helper: its button switches the station names on the map
 * (ClickHandler kind 0 toggles MapViewModel.visible).
 */
class MapFragmentOwner(val binding: FragmentMapBinding, val fragment: MapOwnerCallback) {
    val host: MapOwnerCallback get() = fragment
    val fab: FloatingActionButton = binding.fab

    init {
        fab.setOnClickListener(ClickHandler(0, this))
    }
}
