package app.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one map_warning row that WarningAdapter fills: its root, the distance and the train number. */
class MapWarningBinding(val root: ConstraintLayout, val distanceText: TextView, val trainNumberText: TextView)
