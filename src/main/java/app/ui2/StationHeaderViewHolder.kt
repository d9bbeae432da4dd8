package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the timetable's header row (with km); no child views are cached. */
class StationHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Holds the D3 timetable's header row without km; no child views are cached. */
class StationHeaderViewHolderD3(view: View) : RecyclerView.ViewHolder(view)
