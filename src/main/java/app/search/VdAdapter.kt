package app.search

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The train's documents (VD) in the choose-VD dialog, one line each (write date and place). A tap
 * opens a brake record (it has a [DocId]) as a ZOB in the app, and a train statement in the VV
 * screen.
 */
class VdAdapter(
    var items: List<TrainDoc>,
    private val callback: VdCallback,
    var isReplaced: Boolean,
) : RecyclerView.Adapter<VdAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val doc = items[position]
        holder.text.text = "${doc.writeDate}  ${doc.locationName}"
        holder.text.alpha = if (doc.isValid) 1f else 0.5f
        holder.text.setOnClickListener {
            val docId = doc.docId
            if (docId != null) {
                callback.openDocumentationInApp(
                    docId.id, doc.dateInfo?.date ?: 0, doc.invalid, isReplaced || doc.replaced, doc.trainTransportID
                )
            } else {
                callback.openVvActivity(0, doc.trainTransportID, doc.dateInfo?.date ?: 0, doc.invalid)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
