package app.locations.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The header row (position 0) of the ETCS document list.
 */
class EtcsHeaderViewHolder(val headerView: View) : RecyclerView.ViewHolder(headerView)
