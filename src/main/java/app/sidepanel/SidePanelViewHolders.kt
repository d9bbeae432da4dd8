/*
 * Plain RecyclerView holders. Each passes its inflated row binding's root view to ViewHolder and
 * keeps the binding so the row's views can be filled.
 */
package app.sidepanel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSidePanelBinding
import app.databinding.ItemSidePanelCrossingBinding
import app.databinding.ItemSidePanelDistanceBinding
import app.databinding.ItemSidePanelElRailBinding
import app.databinding.ItemSidePanelMainBinding

// The side panel's row holders (SidePanelAdapter and SidePanelSimpleAdapter), each holding its row's binding.

class SidePanelViewHolder(val binding: ItemSidePanelBinding) : RecyclerView.ViewHolder(binding.root)

class MainViewHolder(val binding: ItemSidePanelMainBinding) : RecyclerView.ViewHolder(binding.root)

class RailViewHolder(val binding: ItemSidePanelElRailBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Takes the same binding type as RailViewHolder, so code that must tell the two rows apart has to
 * check the holder class.
 */
class RailElementViewHolder(val binding: ItemSidePanelElRailBinding) : RecyclerView.ViewHolder(binding.root)

class CrossingViewHolder(val binding: ItemSidePanelCrossingBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Takes the same binding type as CrossingViewHolder, so only the holder class tells the two apart.
 */
class CrossingPanelViewHolder(val binding: ItemSidePanelCrossingBinding) : RecyclerView.ViewHolder(binding.root)

class DistanceViewHolder(val binding: ItemSidePanelDistanceBinding) : RecyclerView.ViewHolder(binding.root)
