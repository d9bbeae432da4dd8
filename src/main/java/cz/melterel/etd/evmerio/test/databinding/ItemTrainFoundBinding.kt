package cz.melterel.etd.evmerio.test.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of item_train_found (one found train's row), written by hand as the view-binding generator would. */
class ItemTrainFoundBinding(
    val root: ConstraintLayout,
    val ivActivation: ImageView,
    val ivMidnight: ImageView,
    val tvTrainNumber: TextView,
    val tvTypVlaku: TextView,
    val tvValidForDates: TextView,
    val viewLineNoteFound: View,
)
