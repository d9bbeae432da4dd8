package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.TrainSideItemPanelBinding
import cz.melterel.etd.evmerio.test.R

/**
 * The reverse ride list's binding (layout fragment_railway_track_reverse with train_side_panel),
 * written by hand as the data-binding generator would.
 */
class RailwayTrackReverseBinding(val root: View) {
    val trainSidePanel = TrainSideItemPanelBinding(root.findViewById(R.id.train_side_panel))
    /** The name of the point being approached (ViewEventHandler 10). */
    val trackNameView: TextView = root.findViewById(R.id.track_name_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RailwayTrackReverseBinding {
            val root = inflater.inflate(R.layout.fragment_railway_track_reverse, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return RailwayTrackReverseBinding(root)
        }
    }
}
