/*
 * Shows side-panel items in a simpler list with no distance layout, no highlighting and no height
 * changes. Main, rail and crossing items each get their own row layout, and every other item gets
 * the main-item layout. getItemViewType picks a code, onCreateViewHolder inflates a binding for
 * it, and onBindViewHolder sets the item and its info when the holder and item classes fit. As in
 * the other adapter, removeItem edits the caller's list directly.
 */
package app.sidepanel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.melterel.etd.evmerio.test.R

import app.databinding.ItemSidePanelBinding
import app.databinding.ItemSidePanelCrossingBinding
import app.databinding.ItemSidePanelElRailBinding

import app.panelitems.CrossingItem
import app.panelitems.MainItem
import app.panelitems.RailItem
import app.panelitems.SidePanelItem

class SidePanelSimpleAdapter(mValues: MutableList<SidePanelItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mValues
    private val viewTypeMain = 1
    private val viewTypeRail = 2
    private val viewTypeCrossing = 3

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only three classes are tested, and anything else gets code 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is MainItem) {
            viewTypeMain
        }else if(items[position] is RailItem) {
            viewTypeRail
        } else if(items[position] is CrossingItem) {
            viewTypeCrossing
        } else {
            0
        }

    }

    /**
     * Each branch binds the item and its info block, but only when the holder class and the item
     * class match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if(holder is SidePanelViewHolder){
            val item = items[position]
            if (item is MainItem) {
                holder.binding.setItem(item)
                holder.binding.itemInfo.setInfo(item.info)

            }
        }

        if(holder is RailViewHolder){
            val item = items[position]
            if (item is RailItem) {

                holder.binding.setItem(item)
                holder.binding.itemInfo.setInfo(item.info)

            }
        }

        if(holder is CrossingViewHolder){
            val item = items[position]
            if (item is CrossingItem) {
                holder.binding.setItem(item)
                holder.binding.itemInfo.setInfo(item.info)

            }
        }


    }

    /**
     * Code 0, and any code other than 1 to 3, falls through to the main-item layout, so an item
     * outside the three tested classes is still given a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeMain) {
            val binding = ItemSidePanelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            SidePanelViewHolder(binding)
        } else if(viewType == viewTypeRail) {
            val binding = ItemSidePanelElRailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            RailViewHolder(binding)
        } else if(viewType == viewTypeCrossing) {
            val binding = ItemSidePanelCrossingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            CrossingViewHolder(binding)
        } else {
            val binding = ItemSidePanelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            SidePanelViewHolder(binding)
        }

    }

    /** Takes the row at [index] out of the panel (a level crossing once it is operated). */
    fun removeItem(index: Int) {
        // removeAt throws for an index outside the list. Removing before notifyItemRemoved keeps
        // getItemCount in step with the change the RecyclerView is told of.
        items.removeAt(index)
        notifyItemRemoved(index)
    }
}
