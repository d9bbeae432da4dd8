/*
 * Shows a fixed list of InfoItem entries in a RecyclerView, one inflated row per entry, with each
 * row's text taken from the item and its color chosen by the item's highlighted flag.
 */
package privelor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorLoader
import cz.melterel.etd.evmerio.test.R
import zobinfo.InfoItem

class AdditionalInfoAdapter(val items: List<InfoItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoViewHolder) {
            holder.label.text = items[position].text
            val context = holder.itemView.rootView.context
            // Both branches set a color, because a recycled row keeps the color its previous item
            // gave it.
            if (items[position].highlighted)
                holder.label.setTextColor(ColorLoader.getColor(context, R.color.svetleModraZob))
            else holder.label.setTextColor(ColorLoader.getColor(context, R.color.textcolor))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_additional_info_zob_activity, parent, false)
        return InfoViewHolder(view)
    }
}
