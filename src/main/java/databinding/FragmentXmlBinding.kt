/*
 * Inflates the timetable row screen and resolves, once at construction, the views its fragment
 * drives: two lists, a Compose host, a start/stop image, a loading bar and two buttons. Each
 * lookup is assigned to a non-null field, so a layout missing one of these ids makes construction
 * throw.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.melterel.etd.evmerio.test.R

/**
 * The timetable row screen's binding (layout fragment_xml), written by hand as the data-binding
 * generator would: the views XMLFragment and its helpers use.
 */
class FragmentXmlBinding(val root: FrameLayout) {
    val threeRowLayout: LinearLayout = root.findViewById(R.id.three_row_layout)
    val lockedNotes: RecyclerView = root.findViewById(R.id.locked_notes)
    /** The timetable's rows (the table). */
    val rowsList: RecyclerView = root.findViewById(R.id.rows_list)
    val componentSystemTt: ComposeView = root.findViewById(R.id.component_system_tt)
    val startStopImage: ImageView = root.findViewById(R.id.start_stop_image)
    val pbLoading: ProgressBar = root.findViewById(R.id.pbLoading)
    val btnDisplayDialog: Button = root.findViewById(R.id.btn_display_dialog)
    val fabToggleTunnel: FloatingActionButton = root.findViewById(R.id.fab_toggle_tunnel)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentXmlBinding {
            // Attaching is done on the next line rather than by the inflater, so the root is added
            // only when a parent exists and the binding always wraps the inflated FrameLayout.
            val root = inflater.inflate(R.layout.fragment_xml, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentXmlBinding(root)
        }
    }
}
