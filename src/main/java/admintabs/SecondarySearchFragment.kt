package admintabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import helpers.UiHelpers
import java.util.Date

/** The admin screen's second tab: the ZOB acquaintances recorded on a train today. */
class SecondarySearchFragment : Fragment() {
    private val viewModel: AdminViewModel by activityViewModels()
    private var number: EditText? = null
    private var result: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_b, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        number = view.findViewById(R.id.et_train_number)
        result = view.findViewById(R.id.tv_train_result)
        view.findViewById<Button>(R.id.btn_search_train).setOnClickListener {
            val trainNumber = number?.text?.toString()?.trim()?.toIntOrNull()
            if (trainNumber == null) Toast.makeText(requireContext(), "Nevyplněno", Toast.LENGTH_LONG).show()
            else viewModel.secondarySearch.search(trainNumber, Date())
        }
        viewModel.secondarySearch.results.observe(viewLifecycleOwner) { show(it) }
    }

    /** Empties the train number after back cleared this tab's search. */
    fun refresh() {
        number?.text?.clear()
        show(viewModel.secondarySearch.results.value)
    }

    private fun show(state: SearchResult?) {
        result?.text = when (state) {
            is SearchResult.Loading -> "Načítám…"
            is SearchResult.Error -> state.msg
            is SearchResult.Success -> (state.data as? ZobAcquaintanceData)?.acquaintances.orEmpty()
                .joinToString("\n") { "ZOB ${it.documentId} ${it.station ?: ""}: ${it.driverIc} ${UiHelpers.formatDate(it.time ?: 0)}" }
                .ifEmpty { "Nenalezeno" }
            else -> ""
        }
    }
}
