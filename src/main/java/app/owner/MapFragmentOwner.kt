package app.owner

import app.databinding.FragmentMapBinding
import app.search.MultiActionClickListener
import app.ui3.ClickHandler
import app.ui3.MapOwnerCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The map fragment's view helper: its button switches the station names on the map
 * (ClickHandler kind 0 toggles MapViewModel.visible), its sound-stop button ends the sound alert
 * (MultiActionClickListener kind 2).
 */
class MapFragmentOwner(val binding: FragmentMapBinding, val fragment: MapOwnerCallback) {
    val host: MapOwnerCallback get() = fragment
    val fab: FloatingActionButton = binding.fab

    init {
        fab.setOnClickListener(ClickHandler(0, this))
        binding.soundControls.fabSoundStop.setOnClickListener(MultiActionClickListener(2, this))
    }
}
