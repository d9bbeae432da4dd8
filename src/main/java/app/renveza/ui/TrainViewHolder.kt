package app.renveza.ui

import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.evmerio.test.databinding.ItemTrainFoundBinding

/** Row holder of the found trains' list (TrainAdapter). */
class TrainViewHolder(val binding: ItemTrainFoundBinding) : RecyclerView.ViewHolder(binding.root)
