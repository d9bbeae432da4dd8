package app.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locations.ui.VD
import cz.melterel.etd.evmerio.test.R

/**
 * The train documents (VD) list of the "choose VD" dialog. A row tap opens the document in the app,
 * its VV button the train statement; both go through [callback].
 */
class VdAdapter(
    var items: List<VD>,
    private val callback: VdCallback,
    var isReplaced: Boolean
) : RecyclerView.Adapter<VdAdapter.VdViewHolder>() {

    class VdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.vd_name)
        val openVv: Button = view.findViewById(R.id.vd_open_vv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VdViewHolder =
        VdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vd, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VdViewHolder, position: Int) {
        val vd = items[position]
        holder.name.text = vd.locationName + " " + vd.writeDate
        holder.itemView.setOnClickListener {
            callback.openDocumentationInApp(vd.zobId, vd.vvId, vd.invalidated, isReplaced, vd.transportId)
        }
        holder.openVv.setOnClickListener {
            callback.openVvActivity(vd.zobId, vd.transportId, vd.vvId, vd.invalidated)
        }
    }

    override fun getItemCount(): Int = items.size
}
