package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of item_recyclerview_fav_trains (one favourite train's row), written by hand as the view-binding generator would. */
class PdfBinding(
    val root: ConstraintLayout,
    val tvLastSearchDate: TextView,
    val tvTrainFavouriteNumber: TextView,
)
