package app.databinding

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import cz.melterel.etd.evmerio.test.R

/**
 * Views of layout header_top_line (the header top line's mode spinner and GPS accuracy warning),
 * found once when bound.
 */
class HeaderTopLineBinding(val root: View) {
    val spinnerChooseModeHeaderFragment: Spinner = root.findViewById(R.id.spinner_choose_mode_header_fragment)
    val tvLowAccuracyWarning: TextView = root.findViewById(R.id.tv_low_accuracy_warning)
}
