/*
 * Lists ETCS content entries in a RecyclerView below one header row. Each row shows the track name
 * and the reformatted validFrom date. Its button forwards the entry's fileName to the callback
 * through EtcsFileClickListener. A train icon marks the row whose track name equals
 * selectedTrackName. Both items and selectedTrackName are plain public vars, so a caller that
 * changes them must notify the adapter itself.
 */
package app.locations.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.BluetoothUi
import app.databinding.EtcsItemBinding
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.database.tables.EtcsContentEntity

class EtcsContentAdapter(
    items: ArrayList<EtcsContentEntity>,
    val callback: EtcsPdfCallback
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Can be replaced from outside; the adapter does not notify itself when this changes.
     */
    var items: List<EtcsContentEntity> = items

    var selectedTrackName = ""

    // the first position is taken by the header
    override fun getItemCount(): Int = items.size + 1

    /**
     * View type 0 is the header at position 0; every other position is an item row of type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return  if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_train_etcs, parent, false)
        val binding = EtcsItemBinding.bind(view)

        return if (viewType == 0) {
            val headerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header_train_etcs_documentation, parent, false)
            EtcsHeaderViewHolder(headerView)
        }else{
            EtcsItemViewHolder(binding)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EtcsHeaderViewHolder){
            // The header is hidden when there are no items, so an empty list shows nothing.
            holder.headerView.rootView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        }
        if (holder is EtcsItemViewHolder){
            try{
                // The index is shifted by one for the header; for example, position 1 binds
                // items[0]. Any exception is only printed, which leaves the row with its previous
                // values.
                val item = items[position -1]


                holder.lineNameView.text = item.etcsTrackName
                holder.fileNameView.text = BluetoothUi.reformatDate(item.validFrom)
                holder.openPdfButton.setOnClickListener(EtcsFileClickListener(this, item))
                // This is an exact string match. With the default empty selectedTrackName, only
                // rows with an empty track name show the icon.
                holder.trainIcon.visibility = if (item.etcsTrackName == selectedTrackName){
                    View.VISIBLE
                } else{
                    View.GONE
                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
