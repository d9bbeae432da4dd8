/*
 * Shows a mixed list of side-panel items in a RecyclerView, with one row layout for each item
 * class. getItemViewType maps each item to a code, onCreateViewHolder inflates the binding and
 * holder for that code, and onBindViewHolder fills a holder only when both the holder and the item
 * have the expected classes. The adapter keeps the caller's list itself, not a copy. removeItem
 * edits that same list and then tells the RecyclerView which row went.
 */
package app.sidepanel

import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.melterel.etd.evmerio.test.R

import app.databinding.ItemSidePanelCrossingBinding
import app.databinding.ItemSidePanelDistanceBinding
import app.databinding.ItemSidePanelElRailBinding
import app.databinding.ItemSidePanelMainBinding

import androidx.core.content.ContextCompat as ColorLoader

import app.panelitems.CrossingItem
import app.panelitems.DistanceItem
import app.panelitems.MainItem
import app.panelitems.RailItem
import app.panelitems.SidePanelItem


class SidePanelAdapter (mValues: MutableList<SidePanelItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mValues
    /**
     * Codes 1 to 3 each pick a layout. Code 0 is used for distance rows and for any item of an
     * unknown class, so getItemViewType and onCreateViewHolder must agree on these numbers.
     */
    private val viewTypeMain = 1
    private val viewTypeRail = 2
    private val viewTypeCrossing = 3


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Tests the item's class in order and returns the first match. An item that fits none of the
     * four classes gets 0 and so is shown with the distance layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is DistanceItem) {
            0
        }else if(items[position] is MainItem) {
            viewTypeMain
        } else if(items[position] is CrossingItem) {
            viewTypeCrossing
        } else if(items[position] is RailItem) {
            viewTypeRail
        } else {
            0
        }
    }

    /**
     * RecyclerView reuses holders, so each branch must set all the row state it touches. The
     * holder check and the item check both pass only for pairs that onCreateViewHolder made from
     * the same view-type code.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]
        if(holder is CrossingPanelViewHolder) {
            if (item is CrossingItem) {
                holder.binding.setItem(item)
                holder.binding.itemInfo.setInfo(item.info)
                // The height is read before this binding is laid out again, so it reflects the
                // previous layout pass of a reused row, or 0 for a new one.
                Log.d("SidePanel","height: " + holder.binding.itemInfo.root.height)
            }
        }

        if(holder is MainViewHolder){

            if (item is MainItem) {

                    holder.binding.setItem(item)
                    holder.binding.itemInfo.setInfo(item.info)
                    Log.d("SidePanel","height: " + holder.binding.itemInfo.root.height)

             }
        }

        if(holder is RailElementViewHolder){

            if (item is RailItem) {
                holder.binding.setItem(item)
                holder.binding.itemInfo.setInfo(item.info)
                Log.d("SidePanel","height: " + holder.binding.itemInfo.root.height)


                // If spoRecords is null, records is null too. The == true test also skips records
                // whose isSidePanel is null.
                val records = item.spoRecords?.filter {
                    it.isSidePanel == true
                }

                // rows that carry side-panel records are highlighted
                if(records != null && !records.isEmpty()) {
                    holder.binding.root.setBackgroundColor(Color.YELLOW)
                    holder.binding.title.setTextColor(Color.BLACK)

                } else {
                    // This reset is needed because the holder may have shown a highlighted row
                    // before. Without it, a recycled view would stay yellow with black text.
                    holder.binding.title.setTextColor(ColorLoader.getColor(holder.binding.root.context, R.color.textcolorGray))
                    holder.binding.root.setBackgroundColor(Color.TRANSPARENT)
                }

            }
        }

        if(holder is DistanceViewHolder){
            if (item is DistanceItem) {

                holder.binding.setItem(item)
                val im: View = holder.binding.root
                // Converts item.length from dp to pixels for this screen, and the row height is
                // then set to half of that. For example, length 100 at density 2.0 gives 200 px
                // and a height of 100 px. toInt drops any fraction before the halving, so length
                // 33 at density 1.5 gives 49 px and a height of 24 px.
                val widthPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    item.length.toFloat(),
                    im.getContext().getResources().getDisplayMetrics()
                ).toInt()
                // The params object is changed in place and then set again, so the view requests a
                // new layout with the new height.
                val params: ViewGroup.LayoutParams = im.getLayoutParams()
                params.height = widthPx /2
                im.setLayoutParams(params)
                holder.binding.setDistance(item.distance)

                Log.d("SidePanel","height ItemDistance" + holder.binding.distanceInfo.root.height)


            }

        }

    }

    /**
     * Returns a holder whose class matches the code from getItemViewType. Code 0 and any unknown
     * code both give a distance row, so every code yields a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 0) {
            val binding = ItemSidePanelDistanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            DistanceViewHolder(binding)
        }else if (viewType == viewTypeMain) {
            val binding = ItemSidePanelMainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            MainViewHolder(binding)
        } else if(viewType == viewTypeRail) {
            val binding = ItemSidePanelElRailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            RailElementViewHolder(binding)
        } else if(viewType == viewTypeCrossing) {
            val binding = ItemSidePanelCrossingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            CrossingPanelViewHolder(binding)
        } else {
            val binding = ItemSidePanelDistanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            DistanceViewHolder(binding)
        }

    }

    /** Takes the row at [index] out of the panel (a level crossing once it is operated). */
    fun removeItem(index: Int) {
        // index must lie in 0 until items.size, or removeAt throws. The list is changed first, so
        // getItemCount already reports the smaller size when the RecyclerView is told of the
        // removal.
        items.removeAt(index)
        notifyItemRemoved(index)
    }
}
