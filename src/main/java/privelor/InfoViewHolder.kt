package privelor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the ZOB's additional notes (item_additional_info_zob_activity: a single label). */
class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view as TextView
}
