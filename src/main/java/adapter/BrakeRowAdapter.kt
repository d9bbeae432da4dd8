package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.station.StationItemBase
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.Pictograms
import app.ui.station.StationItem

/**
 * The locked brake rows over the timetable (XMLFragment's `locked_notes` list): for each current
 * row its km position, speed and brake percentages. With [showOneRow] only the first row shows.
 */
class BrakeRowAdapter(
    val rows: ArrayList<StationItemBase>,
    var timetable: ETDTimetable,
    private val currentRows: ArrayList<StationItemBase>,
) : RecyclerView.Adapter<BrakeRowAdapter.BrakeRowHolder>() {

    class BrakeRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The timetable's pictograms and the stations that ask for a report, as each new row list gives them. */
    var pictograms: Pictograms? = null
    var obligations: List<StationItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    var showOneRow: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The rows shown: the current rows when there are any, otherwise the adapter's own rows. */
    private fun shown(): List<StationItemBase> = if (currentRows.isNotEmpty()) currentRows else rows

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentRows(list: List<StationItemBase>?) {
        currentRows.clear()
        list?.let { currentRows.addAll(it) }
        notifyDataSetChanged()
    }

    /** Draws [row] again where it is shown. */
    fun redrawRow(row: Any?) {
        val position = shown().indexOf(row)
        if (position >= 0 && position < itemCount) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrakeRowHolder =
        BrakeRowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: BrakeRowHolder, position: Int) {
        val row = shown()[position]
        val brake = row.brake
        holder.text.text = if (brake.showBrake) {
            "${row.kmPositionFormatted}  ${brake.speedText}  ${brake.brakePercent1} ${brake.brakePercent2}".trim()
        } else {
            "${row.kmPositionFormatted}  ${brake.speedText}".trim()
        }
    }

    override fun getItemCount(): Int {
        val size = shown().size
        return if (showOneRow) minOf(1, size) else size
    }
}
