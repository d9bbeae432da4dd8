package admintabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentTabBBinding
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import helpers.UiHelpers
import java.util.Date

/** The admin screen's second tab: the ZOB acquaintances recorded on a train today. */
class SecondarySearchFragment : Fragment() {
    val viewModel: AdminViewModel by activityViewModels()
    lateinit var binding: FragmentTabBBinding
    private var number: EditText? = null
    private var result: TextView? = null

    /** The admin view models (this tab's search by train among them), as the tab's listeners reach them. */
    fun searchViewModels(): AdminViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabBBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        number = binding.etTrainNumber
        result = binding.tvTrainResult
        binding.btnSearch.setOnClickListener { onButtonClick() }
        viewModel.secondarySearch.results.observe(viewLifecycleOwner) { show(it) }
    }

    /** The search button: the train number entered, searched for today. */
    fun onButtonClick() {
        val trainNumber = number?.text?.toString()?.trim()?.toIntOrNull()
        if (trainNumber == null) Toast.makeText(requireContext(), "Nevyplněno", Toast.LENGTH_LONG).show()
        else viewModel.secondarySearch.search(trainNumber, Date())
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
