package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import cz.melterel.etd.evmerio.test.R

/** Binding of fragment_tab_a (the admin search by name, SAP ID and dates), written by hand as the view-binding generator would. */
class SearchFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    val header = HeaderBinding(rootView.findViewById(R.id.header))
    val tvNoInternet: TextView = rootView.findViewById(R.id.tv_no_internet)
    val etSearch: EditText = rootView.findViewById(R.id.et_search)
    val etSearchByName: EditText = rootView.findViewById(R.id.et_search_by_name)
    val etSapId: EditText = rootView.findViewById(R.id.et_sap_id)
    val etDate: EditText = rootView.findViewById(R.id.et_date)
    val etDateEnd: EditText = rootView.findViewById(R.id.et_date_end)
    val btnSearch: Button = rootView.findViewById(R.id.btn_search)
    val btnAction: Button = rootView.findViewById(R.id.btn_action)
    val btnSecondaryAction: Button = rootView.findViewById(R.id.btn_secondary_action)
    val tvError: TextView = rootView.findViewById(R.id.tv_error)
    // The result groups, of which CallbackLambda kind 8 shows one at a time (SearchFragment.showOnly).
    val groupLoading: View = rootView.findViewById(R.id.group_loading)
    val groupSearchItems: View = rootView.findViewById(R.id.group_search_items)
    val groupError: View = rootView.findViewById(R.id.group_error)
    val groupResult: View = rootView.findViewById(R.id.group_result)
    val errorText: TextView = rootView.findViewById(R.id.error_text)
    val searchCriteriaText: TextView = rootView.findViewById(R.id.search_criteria_text)
    val dateRangeText: TextView = rootView.findViewById(R.id.date_range_text)
    val resultText: TextView = rootView.findViewById(R.id.result_text)

    override fun getRoot(): View = rootView

    /** tab_a_header */
    class HeaderBinding(val root: View) {
        val btnRefresh: Button = root.findViewById(R.id.btn_refresh)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchFragmentBinding =
            SearchFragmentBinding(inflater.inflate(R.layout.fragment_tab_a, parent, attachToParent))
    }
}

/** The admin search tab's binding under the name the clear-search click (ClickHandler) gives it. */
typealias SearchBinding = SearchFragmentBinding
