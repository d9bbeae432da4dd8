/*
 * Binds a list of ActivationItem entries into rows showing a PA id, route text and a validity day,
 * and wires four buttons per row. Each button gets the row's pathID as its tag and one listener
 * instance shared by all rows, so a listener learns which row was clicked only from that tag. The
 * adapter also carries lastClickTime and clickDebounceMs, which the type-0 listeners read and
 * update to drop repeated clicks.
 */
package app.renveza.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRenveZaBinding
import cz.melterel.etd.model.network.ActivationItem

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PaIdentAdapter(
    val mListener: PaIdentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning items triggers no notify call here, so rows refresh only when the caller notifies
     * the adapter.
     */
    var items = emptyList<ActivationItem>()
    var lastClickTime: Long = 0
    val clickDebounceMs = 1000

    val xmlClickListener =     ButtonClickListener(0, this)

    val integratedClickListener = ActionButtonListener(0, this)

    /**
     * pdfClickListener and panelClickListener take type 0, whose branch casts owner back to
     * PaIdentAdapter.
     */
    val panelClickListener = PaIdentOpenClickListener(0, this)

    val pdfClickListener = PaIdentActionClickListener(0, this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type get nothing bound.
        if (holder is PaIdentViewHolder) {
            val item = items[position]

            with(holder) {
                paIdText.text = item.pathID
                btnXml.tag = item.pathID
                btnPdf.tag = item.pathID
                btnXmlIntegrated.tag = item.pathID
                btnXmlPanel.tag = item.pathID

                btnXml.setOnClickListener(xmlClickListener)

                btnPdf.setOnClickListener(pdfClickListener)

                btnXmlIntegrated.setOnClickListener(integratedClickListener)

                btnXmlPanel.setOnClickListener(panelClickListener)

                // fromText is null when the inflated layout lacks that view; then only the track
                // is shown, in the destination view.
                fromText?.let {
                    destinationText.text = item.getDestination()
                    fromText.text = item.getFrom()
                } ?: run {
                    destinationText.text = item.getTrack()
                }

                val dateString = item.validForDay
                // Slashes are removed so a year/month/day value reads as yyyyMMdd; parse with a
                // ParsePosition returns null instead of throwing. A null validForDay gives false
                // and hides the alert.
                val isTomorrowDate = dateString?.let { dateStr ->
                    val cleanDate = dateStr.replace("/", "")
                    val format = SimpleDateFormat("yyyyMMdd", Locale.GERMAN)
                    val parsedDate: Date? = format.parse(cleanDate, ParsePosition(0))

                    val activityDate = Calendar.getInstance()
                    if (parsedDate != null) {
                        activityDate.time = parsedDate
                        val tomorrow = Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_MONTH, 1)
                        }
                        // Year and day of year are compared, so only tomorrow's date matches.
                        activityDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                            activityDate.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
                    } else {
                        // A date that could not be parsed keeps the alert visible
                        true
                    }
                } ?: false

                if (isTomorrowDate) {
                    tomorrowDateAlertText.visibility = View.VISIBLE
                } else {
                    tomorrowDateAlertText.visibility = View.GONE
                }

                // Shows the day as "dd. MM."; an unparsable value gives an empty string, while a
                // null validForDay sets the text to null.
                validForDayText.text =
                    item.validForDay?.replace("/", "")
                        ?.let { dateString ->
                            val format = SimpleDateFormat("yyyyMMdd", Locale.GERMAN)
                            val date: Date? = format.parse(dateString, ParsePosition(0))
                            date?.let {
                                SimpleDateFormat("dd. MM.", Locale.GERMAN).format(it)
                            }.orEmpty()
                        }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = android.view.LayoutInflater.from(parent.context)
        val binding = ItemRenveZaBinding.inflate(inflater, parent, false)
        return PaIdentViewHolder(binding)
    }
}
