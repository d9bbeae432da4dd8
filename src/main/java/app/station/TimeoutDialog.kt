/*
 * An adapter that lays out the list in two passes. getItemViewType sorts each item into one of
 * five view types by its runtime class. onCreateViewHolder inflates one layout per type.
 * onBindViewHolder checks the item's class again and casts the holder to match, so all three
 * methods must agree on the class-to-type mapping. An object of none of the four listed classes
 * becomes a caption row: it is inflated from the Tab 3b header layout and then bound by nothing.
 */
package app.station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.evmerio.widgets.DataPair
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.model.TTPTAB3a
import cz.melterel.etd.xmlttp.model.TTPTAB3b

/**
 * The station-info dialog's list: section headers (TtphrLine), the station info text (DataPair),
 * Tab 3a rows (name, wording, category), the Tab 3b captions (NoOpProvider) and Tab 3b rows
 * (ŽST with its telephone, GSM-R and mobile numbers). dialog is the dialog showing it.
 */
class TimeoutDialog(private val items: List<Any>, val dialog: DialogFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * For example, items [TtphrLine, DataPair, TTPTAB3a, TTPTAB3b, any other object] give the
     * types 0, 1, 2, 4 and 3 in turn.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TtphrLine -> HEADER
        is DataPair -> INFO
        is TTPTAB3a -> TAB3A
        is TTPTAB3b -> TAB3B
        else -> TAB3B_CAPTIONS
    }

    /**
     * The view type always comes from getItemViewType. The holder class chosen here is the one
     * onBindViewHolder later casts to for the same item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_ttp_hr_line, parent, false))
            INFO -> InfoViewHolder(inflater.inflate(R.layout.item_zst_info, parent, false))
            TAB3A -> NameViewHolder(inflater.inflate(R.layout.item_ttp_tab3a, parent, false))
            TAB3B -> Tab3BViewHolder(inflater.inflate(R.layout.item_ttp_tab3b, parent, false))
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ttp_tab3b_header, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the item, not the holder. The casts hold only because
        // getItemViewType used the same checks. Caption items match no branch and keep their
        // static layout.
        when (val item = items[position]) {
            is TtphrLine -> (holder as HeaderViewHolder).titleView.text = item.text
            is DataPair -> (holder as InfoViewHolder).infoView.text = item.first?.toString() ?: ""
            is TTPTAB3a -> with(holder as NameViewHolder) {
                // A null field becomes an empty string, so a recycled holder shows nothing left
                // over from its previous row.
                nameText.text = item.tab3aName ?: ""
                wordingText.text = item.tab3aWording ?: ""
                categoryText.text = item.tab3aCategory ?: ""
            }
            is TTPTAB3b -> with(holder as Tab3BViewHolder) {
                zstText.text = item.bodNazevZST ?: ""
                telNumberText.text = item.telefonCislo ?: ""
                gsmrNumberText.text = item.gsmrCislo ?: ""
                mobileNumberText.text = item.mobilCislo ?: ""
                // The GSM-R caption and mobile icon show only with a number to go with them.
                gsmrStaticText.visibility = if (item.gsmrCislo.isNullOrEmpty()) View.GONE else View.VISIBLE
                mobileIcon.visibility = if (item.mobilCislo.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The phone icon follows the same rule on telefonCislo. Each visibility is set in
                // both directions, so a recycled holder never keeps an icon hidden by an earlier
                // row.
                phoneIcon.visibility = if (item.telefonCislo.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * These values only tell the view types apart, so they just need to be distinct. Their order
     * need not follow the order of the checks in getItemViewType.
     */
    companion object {
        private const val HEADER = 0
        private const val INFO = 1
        private const val TAB3A = 2
        private const val TAB3B_CAPTIONS = 3
        private const val TAB3B = 4
    }
}
