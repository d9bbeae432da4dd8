package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.melterel.etd.evmerio.test.R

/** Binding of fragment_map: the map, the station-names button over it and the oncoming-train list. */
class FragmentMapBinding private constructor(val root: View) {
    val mapView: MapView = root.findViewById(R.id.map_view)
    val fab: FloatingActionButton = root.findViewById(R.id.fab)
    val rvOngoingTrains: RecyclerView = root.findViewById(R.id.rv_ongoing_trains)
    val soundControls = SoundControlsBinding(root.findViewById(R.id.sound_controls))

    /** The sound alert's stop button over the map (shown while the alert plays). */
    class SoundControlsBinding(val root: View) {
        val fabSoundStop: FloatingActionButton = root.findViewById(R.id.fab_sound_stop)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentMapBinding =
            FragmentMapBinding(inflater.inflate(R.layout.fragment_map, container, attachToParent))
    }
}
