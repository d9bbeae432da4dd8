/*
 * Runs the admin search tab. It inflates the view binding, wires the search fields, the date field
 * and the buttons to listener objects, and observes the admin view model's loading flag, search
 * results and state. A search starts in search(), which hands the filled fields and the Date in
 * the date field's tag to the data controller. The results LiveData then drives the button state
 * and the group that is shown. The binding exists only between onCreateView and onDestroyView, and
 * the methods use it with !!, so they may only run while the view exists.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.app.DatePickerDialog
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.bluetooth.BluetoothUi
import app.databinding.SearchFragmentBinding
import app.renveza.ui.ButtonClickListener
import app.search.ClickDispatchListener
import app.search.SearchButtonListener
import app.search.SearchClickListener
import app.spo.pdf.ColorResolver
import app.ui2.ClickDispatcher
import app.locations.ui.ObserverWrapper
import app.spo.ui2.SpeedometerChangeListener
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import app.spo.ui2.CallbackLambda
import helpers.UiHelpers
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.model.logger.Logger
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class SearchFragment : ViewBindingFragment<SearchFragmentBinding>() {

    /**
     * Set in onCreateView and nulled in onDestroyView; any !! access outside that window throws a
     * NullPointerException.
     */
    var binding: SearchFragmentBinding? = null

    private val viewModel: AdminViewModel get() = getViewModelInstance()

    fun updateButtonsState() {
        // A null state counts as false. Example: state false with results Empty shows the
        // no-internet text, disables search and hides refresh; state true hides the text whatever
        // the results are.
        val status = viewModel.state.value ?: false
        val isEmpty = viewModel.dataController.results.value == SearchResult.Empty
        binding!!.tvNoInternet.visibility = if (!status && isEmpty) View.VISIBLE else View.GONE
        binding!!.btnSearch.isEnabled = status
        binding!!.header.btnRefresh.visibility = if (!status) View.GONE else View.VISIBLE
    }

    /** The binding and the admin view model under the names the tab's date, refresh and clear listeners use. */
    val _binding: SearchFragmentBinding? get() = binding
    val paViewModel: AdminViewModel get() = viewModel
    val obligationController: AdminViewModel get() = viewModel
    fun searchViewModels(): AdminViewModel = viewModel

    /** A date picker for [field], up to [maxDate] (or today); the picked day goes into the field and [selected]. */
    fun pickDate(field: EditText, maxDate: Date?, selected: MutableLiveData<Date?>) {
        val calendar = Calendar.getInstance()
        // The dialog opens on the Date stored in the field's tag, or on now if the tag holds no
        // Date.
        calendar.time = field.tag as? Date ?: Date()
        val picker = DatePickerDialog(
            field.context, DateSetListener(null, this, field, selected),
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
        // Days after maxDate cannot be picked, or days after the current moment when maxDate is
        // null.
        picker.datePicker.maxDate = (maxDate ?: Date()).time
        picker.show()
    }

    fun showDatePicker(field: EditText, maxDate: Date?, selected: MutableLiveData<Date?>) = pickDate(field, maxDate, selected)

    /** Shows [group] and hides the other result groups (loading, search fields, error, result). */
    fun showOnly(group: View) {
        val b = binding!!
        for (g in listOf(b.groupLoading, b.groupSearchItems, b.groupError, b.groupResult)) {
            // Groups are compared by reference, so a view that is not one of the four leaves all
            // four hidden.
            g.visibility = if (g === group) View.VISIBLE else View.GONE
        }
    }

    /** A search answered: the keyboard and the last error line go away. */
    fun showSuccessResult(result: SearchResult.Success) {
        Logger.i("AdminSearch", "search answered: ${result.data?.javaClass?.simpleName}")
        hideKeyboard()
        binding!!.tvError.visibility = View.GONE
    }

    /** The acquaintances found, one line each (document, train, station, driver, time). */
    fun bindData(data: ZobAcquaintanceData) {
        // A null train number or station prints as empty text, and a null time is formatted as 0;
        // an empty or null list falls back to the not-found text.
        binding!!.resultText.text = data.acquaintances.orEmpty()
            .joinToString("\n") { "ZOB ${it.documentId} ${it.trainNumber ?: ""} ${it.station ?: ""}: ${it.driverIc} ${UiHelpers.formatDate(it.time ?: 0)}" }
            .ifEmpty { "Nenalezeno" }
    }

    /** The confirm button: the search with the fields as filled in. */
    fun onConfirmClicked() = search()

    /** After back cleared this tab's search: the fields start again. */
    fun refresh() = resetFields()

    fun resetFields() {
        // The controller is cleared first, then the three fields. The date is set back to today
        // before focus returns to etSearch.
        viewModel.dataController.clear()
        binding!!.etSearchByName.text.clear()
        binding!!.etSearch.text.clear()
        binding!!.etSapId.text.clear()
        ColorResolver.setDate(binding!!.etDate, Date())
        showKeyboard(binding!!.etSearch)
    }

    fun search() {
        // At least one of the three fields must hold text; otherwise the no-fields error path
        // below runs and nothing is searched.
        if (binding!!.etSearch.text.isNotEmpty() ||
            binding!!.etSapId.text.isNotEmpty() ||
            binding!!.etSearchByName.text.isNotEmpty()) {
            // searchName prefers the trimmed etSearch text and falls back to the trimmed SAP id;
            // with only the name field filled, it ends up empty.
            viewModel.dataController.searchName =
                binding!!.etSearch.text.toString().trim()
                    .ifEmpty { binding!!.etSapId.text.toString().trim() }
            // The raw, untrimmed field texts are passed, together with the Date held in etDate's
            // tag.
            viewModel.dataController.search(
                binding!!.etSearchByName.text.toString(),
                binding!!.etSearch.text.toString(),
                binding!!.etSapId.text.toString(),
                binding!!.etDate.tag as Date
            )
            hideKeyboard()
            return
        }
        try {
            // Tablets get the error through a coroutine on the activity's lifecycle scope; phones
            // get a long toast.
            if (BluetoothUi.isTablet(requireContext())) {
                requireActivity().lifecycleScope.launch {
                    SpeedometerChangeListener(this@SearchFragment).handleTabletNoFieldsError()
                }
            } else {
                Toast.makeText(requireContext(), "Nevyplněno", Toast.LENGTH_LONG).show()
            }
        } catch (e: IllegalStateException) {
            // requireContext and requireActivity throw IllegalStateException when the fragment is
            // not attached. Here it is only logged, so no missing-fields message is shown then.
            Logger.i("Exception", e.message.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SearchFragmentBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        binding!!.etSearchByName.requestFocus()
        showKeyboard(binding!!.etSearchByName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // setupViews runs before the date field is initialised and the listeners are attached.
        setupViews(binding!!)
        ColorResolver.setDate(binding!!.etDate, null)
        binding!!.etDate.setOnClickListener(ClickDispatchListener(3, this))


        for (editText in listOf(binding!!.etSearchByName, binding!!.etSearch, binding!!.etSapId)) {
            editText.setOnEditorActionListener(ReverseCountdownState(this))
        }
        binding!!.btnSearch.setOnClickListener(ClickDispatcher(2, this))
        binding!!.header.btnRefresh.setOnClickListener(SearchClickListener(this, 4))
        binding!!.btnAction.setOnClickListener(SearchButtonListener(this, 4))
        binding!!.btnSecondaryAction.setOnClickListener(ButtonClickListener(6, this))
        binding!!.tvError.setVisibility(View.GONE)
        ResultFormatter.bindSearchFields(binding!!.etSearchByName, binding!!.etSearch, binding!!.etSapId)


        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, which
        // is also when binding becomes null.
        viewModel.dataController.loading.observe(viewLifecycleOwner, ObserverWrapper<Boolean?>(2) { loading: Boolean? ->
            if (loading == true) {
                this.showLoadingDialog()
            } else {
                this.hideLoadingDialog()
            }
        })
        // This observer and the state observer below both call updateButtonsState, so the buttons
        // follow either a new result or a change of state.
        viewModel.dataController.results.observe(
            viewLifecycleOwner, ObserverWrapper<SearchResult?>(2) { _: SearchResult? ->
                updateButtonsState()
            })
        // Each result shows its own group (loading, search fields, error or the acquaintances found).
        viewModel.dataController.results.observe(viewLifecycleOwner, ObserverWrapper<SearchResult?>(2) { result: SearchResult? ->
            CallbackLambda(8, this).invoke(result)
        })
        viewModel.state.observe(viewLifecycleOwner, ObserverWrapper<Boolean?>(2) { _: Boolean? ->
            updateButtonsState()
        })
    }
}

/** The admin search tab under the name its reset button's listener (ButtonClickListener kind 6) uses. */
typealias TrainSearchForm = SearchFragment
