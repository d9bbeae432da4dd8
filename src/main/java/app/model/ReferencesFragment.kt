/*
 * Shows a fixed list of named web links, using the label of each pair as a list row. Clicking a
 * row is handled by ReferenceClickListener, which rebuilds the same list and opens the URL at that
 * position, so both sides depend on buildReferences keeping a stable order.
 */
package app.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.databinding.FragmentReferencesBinding
import cz.melterel.etd.evmerio.test.R

class ReferencesFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentReferencesBinding

    companion object {
        /**
         * Returns a new list on every call, in a fixed order. Row positions in the view map to
         * these indexes, so reordering or inserting entries changes which URL each row opens.
         */
        @JvmStatic
        fun buildReferences(): ArrayList<StringPair> {
            val dictionaries: ArrayList<StringPair> = arrayListOf(
                StringPair().apply {
                    this.first = "Babitron"
                    this.second = "http://maps.example/zpmapa"
                },
                StringPair().apply {
                    this.first = "Dopravce"
                    this.second = "https://www.carrier.example/"
                },
                StringPair().apply {
                    this.first = "Dopravce - Omezení provozu"
                    this.second = "https://www.carrier.example/jizdni-rad/omezeni-provozu/"
                },
                StringPair().apply {
                    this.first = "Dopravce - Procesní listy"
                    this.second = "http://pl.carrier.example/ipl/"
                },
                StringPair().apply {
                    this.first = "Dopravce - Schránka EPOS"
                    this.second = "https://epos2.vendor.example"
                },
                StringPair().apply {
                    this.first = "Dopravce - Zaměstnanecký portál"
                    this.second = "http://zamportal.carrier.example/"
                },
                StringPair().apply {
                    this.first = "Elektronická kniha oprav ÖBB (aplikace eRas)"
                    this.second = "https://eras.oebb-produktion.at/"
                },
                StringPair().apply {
                    this.first = "Hlášení strojvedoucího"
                    this.second = "https://sips.carrier.example"
                },
                StringPair().apply {
                    this.first = "Seznam Dopravce"
                    this.second = "https://seznam.carrier.example/ "
                },
                StringPair().apply {
                    this.first = "SH SAP"
                    this.second = "https://shs.carrier.example"
                },
                StringPair().apply {
                    this.first = "Správa železnic - informační tabule"
                    this.second = "https://provoz.spravazeleznic.cz/tabule/"
                },
                StringPair().apply {
                    this.first = "Správa železnic - Provoz"
                    this.second = "https://provoz.spravazeleznic.cz/"
                },
                StringPair().apply {
                    this.first = "Hlášení graffiti"
                    this.second = "https://portalparis.mtgw.carrier.example/graffiti"
                }
            )
            return dictionaries
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            FragmentReferencesBinding.inflate(
                inflater,
                container,
                false
            )
        // The host must be an AppCompatActivity; any other host fails the cast.
        val parentActivity = activity
        // Set actionBar title
        val actionBar = (parentActivity as AppCompatActivity).supportActionBar
        // When the activity has no action bar, the title is skipped.
        actionBar?.setTitle("Odkazy")

        // Prepare list items and create adapter
        val listItems: ArrayList<String?> = ArrayList()
        // Labels are added in buildReferences order, so list position n matches pair n in the
        // click listener.
        for (pair in buildReferences()) {
            listItems.add(pair.first)
        }
        // Each label is shown in the platform's single-line text row layout.
        binding.listView.adapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_list_item_1,
            listItems
        )
        // The listener keeps this fragment so it can start the browser activity from it.
        binding.listView.onItemClickListener = ReferenceClickListener(this)

        return binding.root
    }
}
