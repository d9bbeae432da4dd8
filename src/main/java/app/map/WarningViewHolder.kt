package app.map

import androidx.recyclerview.widget.RecyclerView
import app.binding.MapWarningBinding

/** One row of the map's warning list (WarningAdapter), holding its binding. */
class WarningViewHolder(val binding: MapWarningBinding) : RecyclerView.ViewHolder(binding.root)
