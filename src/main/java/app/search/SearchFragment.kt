/*
 * Runs the train search screen: it wires its views and LiveData observers to a fragment-scoped
 * view model and an activity-shared view model, and turns typed or favourite train numbers into
 * online or offline searches. onSearchSubmitted checks the host's token and picks the number, then
 * searchTrain clears the old result and either launches the online search or runs the offline one.
 * Results come back through the observers set in initObservers. Chosen trains go to the host
 * listener, and documents open as activities built from the current trainResult.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.ConnectionCallback
import app.databinding.FragmentSearchBinding
import app.events.LoadingCallback
import app.spo.ui2.RowActionLambda
import app.events.MessageCallback
import app.extensions.hide
import app.extensions.show
import app.filedownload.ConnectivityMode
import app.filedownload.DownloadCallback
import app.filedownload.OpenVvListener
import app.filedownload.OpenZobIntentData
import app.filedownload.Train2 as SearchResultTrain
import app.filedownload.TrainAction
import app.filedownload.TrainSelectListener
import app.renveza.ui.ActionButtonListener
import app.renveza.ui.ButtonClickListener
import app.renveza.ui.ClickActionListener
import app.renveza.ui.FavoriteTrainAdapter
import app.renveza.ui.PaIdentActionClickListener
import app.renveza.ui.PaIdentAdapter
import app.renveza.ui.PaIdentOpenClickListener
import app.renveza.ui.SearchActionListener
import app.renveza.ui.TrainAdapter
import app.state.StateCallback
import cz.melterel.etd.EtdApp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.vv.VVActivity
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The host must implement ActivityEventListener. binding exists only after onCreateView, and
 * uiManager and the adapters only after onViewCreated, so the callbacks that use them must not run
 * earlier.
 */
class SearchFragment() : BaseSearchFragment(),
    TrainSelectListener,
    OpenVvListener,
    SearchActionListener,
    VdCallback {

    lateinit var binding: FragmentSearchBinding
    /**
     * This is the host activity, set in onAttach and nulled in onDetach; every use is a safe call,
     * so calls made after detach do nothing.
     */
    var settingsListener: ActivityEventListener? = null

    /**
     * searchViewModel lives as long as this fragment, while sharedViewModel is scoped to the
     * activity and so keeps progress, network state and requested searches across fragment
     * recreation.
     */
    val searchViewModel: SearchFragmentViewModel by viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    private lateinit var adapter: TrainAdapter
    lateinit var adapterFavTrains: FavoriteTrainAdapter
    private lateinit var paIdentAdapter: PaIdentAdapter

    /**
     * It is built in onViewCreated from binding, adapter, searchViewModel and uiManager, so it has
     * to be created after all four.
     */
    private lateinit var eventHandler: ComponentHolder
    lateinit var uiManager: SpoRecordManager
    private lateinit var cardViewHelper: SectionActionLambda

    val logTag = "SearchFragment"

    override fun openZob(
        zobId: Long,
        vvId: Long,
        invalidated: Boolean,
        isOffline: Boolean,
        trainLabel: String?,
    ) {
        // The station names and train number come from the last search result; with no result they
        // become empty strings rather than null.
        val train = searchViewModel.settingsState.trainResult.value
        val start = train?.via ?: ""
        val end = train?.destination ?: ""
        val context = requireContext()
        val trainNumber = train?.trIdent ?: ""

        val args = OpenZobIntentData(
            zobId = zobId,
            vvId = vvId,
            invalidated = invalidated,
            isOffline = isOffline,
            startStation = start,
            endStation = end,
            trainNumber = trainNumber
        )

        val intent = openZobIntent(context, args, false)

        // A host other than MainActivity starts the activity without expecting a result.
        // MainActivity starts it through its own startActivityForResult, so the result with
        // REQUEST_CODE_ZOB reaches the activity, not this fragment.
        if (activity !is MainActivity) {
            startActivity(intent)
            return
        }

        searchViewModel
        activity?.startActivityForResult(intent, REQUEST_CODE_ZOB)
    }

    override fun openVv(
        zobId: Long,
        trainLabel: String?,
        vvId: Long,
        invalidated: Boolean,
    ) {
        val train = searchViewModel.settingsState.trainResult.value
        val start = train?.via ?: ""
        val end = train?.destination ?: ""
        val context = requireContext()
        val trainNumber = train?.trIdent ?: ""

        // The extras go under plain string keys, so whatever reads them has to use the same
        // spelling; train data falls back to empty strings just as in openZob.
        val intent = Intent(context, VVActivity::class.java)
            .putExtra("zob_id", zobId)
            .putExtra("vv_id", vvId)
            .putExtra("invalidated", invalidated)
            .putExtra("open_from_zob", false)
            .putExtra("start_station", start)
            .putExtra("end_station", end)
            .putExtra("tr_ident", trainNumber)
        startActivity(intent)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("SearchFrag_debug", "On attach")
        // A host without ActivityEventListener makes the fragment fail at once with a
        // RuntimeException instead of failing later on a null listener.
        settingsListener = if (context is ActivityEventListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnSettingsListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("SearchFrag_debug", "On create called")
        Logger.i(logTag, "Creating search fragment")
        (activity as AppCompatActivity).supportActionBar?.apply { title = "Jízdní řády" }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        Log.d("SearchFrag_debug", "onCreateView")
        // The SPO button takes no space at all unless EtdApp.useSpo is set.
        binding.btnViewSpo.visibility = if (EtdApp.useSpo) View.VISIBLE else View.GONE

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("SearchFrag_debug", "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("SearchFrag_debug", "onDetach")
        Logger.i(logTag, "onDetach - canceling downloading")
        // A download still running when the fragment leaves its activity is cancelled here, and
        // the shared connection indicator is made visible again for the next screen.
        searchViewModel.cancelDownload()
        sharedViewModel.connectionVisible.value = true
        settingsListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("SearchFrag_debug", "onViewCreated")
        // uiManager has to exist before the visibility loop below, before the adapters are handed
        // to it, and before eventHandler is built.
        uiManager = SpoRecordManager(requireContext(), binding)
        val visibilityController = uiManager.visibilityController
        // Toggled views are shown only while the debug settings are enabled and hidden otherwise.
        for (toggledView in visibilityController.viewGroups.toggledViews) {
            if (visibilityController.debugSettings.isEnabled()) toggledView.show() else toggledView.hide()
        }
        // The layout's data-binding expressions reach this fragment through this variable.
        binding.searchFragment = this

        // LiveData delivers values to these observers only once the view lifecycle is started,
        // which comes after the adapters below have been created in this method.
        initObservers()

        adapterFavTrains = FavoriteTrainAdapter(this)
        uiManager.trainLists.initFavTrains(adapterFavTrains)

        adapter = TrainAdapter(this)
        uiManager.trainLists.initRecentTrains(adapter)

        binding.apply {
            spoPreviewBtn.btnPreviewButton.setOnClickListener(ClickDispatchListener(this@SearchFragment, 0))
            btnViewSpo.setOnClickListener(ButtonClickListener(1, this@SearchFragment))
            spoPreviewBtn.btnCancel.setOnClickListener(ActionButtonListener(1, this@SearchFragment))
            actionButtons.showXmlBtn.setOnClickListener(PaIdentOpenClickListener(1, this@SearchFragment))
            cardViewInfoIS.infoButtons.btnClose.setOnClickListener(
                PaIdentActionClickListener(1, this@SearchFragment)
            )
            // The search button and the send button of the action panel share the same listener
            // type with the same arguments.
            vVSearchBtn.setOnClickListener(SearchButtonClickListener(this, this@SearchFragment))
            clearSearchBtn.setOnClickListener(MultiActionClickListener(0, this@SearchFragment))
            actionButtons.buyTicketButton.setOnClickListener(ClickActionListener(1, this@SearchFragment))
            searchActionPanel.btnClearSearchFields.setOnClickListener(UiActionHandler(0, this@SearchFragment))
            searchActionPanel.btnSendSearch.setOnClickListener(SearchButtonClickListener(this, this@SearchFragment))
            searchActionPanel.btnDeleteSearch.setOnClickListener(ViewCallback(this@SearchFragment, 0))
            sortIcon.setOnClickListener(SortPasswordClickListener(0, this@SearchFragment))
        }
        binding.trainDisplayField.requestFocus()
        // Only a key-down Enter submits, so one press searches once. Returning false leaves the
        // event unconsumed, so the field still handles it normally.
        binding.trainDisplayField.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                Logger.userInput("On key listener detected enter")
                onSearchSubmitted(binding.trainDisplayField.text.toString())
            }
            false
        }
        eventHandler =
            ComponentHolder(binding, adapter, searchViewModel, uiManager = uiManager)

        // Finished downloads go to the host, which opens the PDF or starts the XML registration.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is tied to the view lifecycle and stops when the view is destroyed;
            // with a host that is not MainActivity the safe cast yields null and the events are
            // dropped.
            searchViewModel.searchResults.events.collect { (activity as? MainActivity)?.onNavigationEvent(it) }
        }
        // searchNumber is read once here, so the helper keeps the number known when the view was
        // created, or an empty string if there was none.
        cardViewHelper = SectionActionLambda(
            binding = binding.cardViewInfoIS,
            context = this,
            trainNumber = searchViewModel.searchNumber ?: ""
        )
    }

    private fun initObservers() {
        Log.d("SearchFrag_debug", "initObservers")
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // never call into a stale binding.
        sharedViewModel.progress.observe(
            viewLifecycleOwner,
            FunctionObserver(0, SearchStateCallback(this, 0))
        )
        searchViewModel.settingsState.downloadStatus.observe(
            viewLifecycleOwner,
            FunctionObserver(0, SearchStateCallback(this, 1))
        )
        searchViewModel
        sharedViewModel.requestedSearch.observe(
            viewLifecycleOwner,
            FunctionObserver(0, StateCallback(1, this))
        )
        searchViewModel.settingsState.reportMessage.observe(
            viewLifecycleOwner,
            FunctionObserver(0, SearchEventCallback(0, this))
        )
        sharedViewModel.networkState.observe(
            viewLifecycleOwner,
            FunctionObserver(0, ConnectionCallback(1, this))
        )
        searchViewModel
        val settingsState = searchViewModel.settingsState
        settingsState.loading.observe(
            viewLifecycleOwner,
            FunctionObserver(0, LoadingCallback(2, this))
        )
        settingsState.errorMessage.observe(
            viewLifecycleOwner,
            FunctionObserver(0, DownloadCallback(1, this))
        )
        settingsState.infoMessage.observe(
            viewLifecycleOwner,
            FunctionObserver(0, MessageCallback(1, this))
        )
        settingsState.trainResult.observe(
            viewLifecycleOwner,
            FunctionObserver(0, TrainResultCallback(0, this))
        )
        settingsState.connectionState.observe(
            viewLifecycleOwner,
            FunctionObserver(0, RowActionLambda(this, 1, settingsState) as (Any?) -> Unit)
        )
        settingsState.vvResult.observe(viewLifecycleOwner, SearchListObserver(0, this))
        settingsState.zobResult.observe(viewLifecycleOwner, SearchDetailObserver(0, this))
        settingsState.favouriteTrains.observe(viewLifecycleOwner, UiObserver(0, this))
    }

    fun hideKeyboard() {
        // The cast needs an attached activity: with activity null it throws, so this may only run
        // while the fragment is attached.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun searchTrain(trainNumber: Int) {

        Logger.i(logTag, "searching train num: $trainNumber sending request to viewModel")
        Logger.userInput("Searching for train: $trainNumber")

        try {
            if (sharedViewModel.isOnline()) {
                // Clearing the result first lets observers reset the screen before the online
                // search posts a new train; the job is kept in the view model.
                searchViewModel.settingsState.trainResult.value = null
                searchViewModel.job =
                    searchViewModel.scope.launch { searchViewModel.searchTrainsOnline(trainNumber) }
            } else {
                searchViewModel.searchTrainOffline(trainNumber)
            }

        } catch (e: CancellationException) {
            Logger.e(logTag, "Coroutine has been cancelled: ${e.message}")
        } catch (e: NumberFormatException) {
            Logger.e(logTag, "Error: ${e.message}")
        }

    }

    fun onTrainChosen(trainResult: SearchResultTrain, searchAction: TrainAction) {
        Logger.i(logTag, "Train chosen - callback to MainActivity")
        when (searchAction) {
            TrainAction.SPO -> {

                // Any state other than OFFLINE, including null before the first connection update,
                // is passed as ONLINE; for example a null state gives ONLINE.
                val connectivityMode = searchViewModel.settingsState.connectionState.value

                val connMode = when (connectivityMode) {
                    ConnectivityMode.OFFLINE -> ConnectivityMode.OFFLINE
                    else -> ConnectivityMode.ONLINE
                }

                settingsListener?.onDisplayActionButtonClick(
                    trainResult,
                    connMode
                )
            }

            TrainAction.PA_IDENT -> {

                val connectivityMode = searchViewModel.settingsState.connectionState.value
                val connMode2 = when (connectivityMode) {
                    ConnectivityMode.OFFLINE -> ConnectivityMode.OFFLINE
                    else -> ConnectivityMode.ONLINE
                }
                settingsListener?.onPlaceCompressedButtonClick(trainResult, connMode2)

            }
        }

    }

    fun resetSearch() {
        with(uiManager) {
            // The screen is reset first and then the view model's search data is cleared; back
            // navigation and the search-another-train button both lead here.
            setDownloadStatus(DownloadStatus.NEW_SEARCH)
            binding.trainDisplayField.text.clear()
        }
        searchViewModel.clearSearch()
    }

    fun onSearchSubmitted(trainNumber: String) {
        // It starts true, so the search goes ahead when the listener is not a MainActivity or the
        // activity has no token.
        var hasToken: Boolean = true
        settingsListener?.let { listener ->
            val mainActivity = listener as? MainActivity ?: return@let
            mainActivity.token?.let {
                // An expired token blocks the search and triggers a renewal
                hasToken = it.getTimeToExpire() > System.currentTimeMillis()

                // With an expired token nothing is searched; the renewal is forced and the user
                // has to submit again. For example, an expiry 1000 ms earlier than now makes the
                // comparison false.
                if (!hasToken) {
                    mainActivity.forceTokenRenew()
                    Logger.i("MDM_TEST", "forceTokenRenew called")
                }
            }
        }


        if (hasToken) {
            if (trainNumber.isBlank() || trainNumber.isEmpty()) {

                // A blank field falls back to the selected favourite train; with no selection the
                // !! throws, the empty catch keeps 0, and the toast is shown instead.
                var selectedNumber = 0
                try {
                    val favTrainTag = adapterFavTrains.selectedView!!.tag as FavoriteTrain
                    selectedNumber = favTrainTag.trainNumber
                } catch (e: Exception) {
                }


                if (selectedNumber != 0) {
                    hideKeyboard()
                    searchTrain(selectedNumber)
                } else {
                    Toast.makeText(requireContext(), "Číslo vlaku nezadáno", Toast.LENGTH_SHORT)
                        .apply {
                            setGravity(Gravity.CENTER, 0, 0)
                        }
                        .show()
                }

            } else {
                hideKeyboard()
                // Text that is not an integer, such as "12a", gives null, so nothing is searched
                // although the keyboard is still hidden; "0" is searched as train 0.
                trainNumber.toIntOrNull()?.let { searchTrain(it) }
            }
        }

    }


    /** The PA ident list's adapter, made for the first IS train shown. */
    var paAdapter: PaIdentAdapter? = null

    /** The favourite trains' list and card (UiObserver), and the shown train's part. */
    val searchTrainsHolder get() = uiManager
    /**
     * It gives the train info layout from the binding, so it may only be read after onCreateView.
     */
    val trainInfoUIController get() = binding.layoutTrainInfo

    /**
     * The arguments are reordered for openVv, and transportId becomes the trainLabel.
     */
    override fun openVvActivity(zobId: Long, transportId: String?, vvId: Long, isInvalidated: Boolean) =
        openVv(zobId, transportId, vvId, isInvalidated)

    /**
     * isReplaced is passed into openZob's isOffline parameter, and trainIdent into trainLabel.
     */
    override fun openDocumentationInApp(zobId: Long, vvId: Long, isInvalidated: Boolean, isReplaced: Boolean, trainIdent: String?) =
        openZob(zobId, vvId, isInvalidated, isReplaced, trainIdent)

    /** A train chosen in the XML viewer: it is searched for here. */
    fun selectTrain(trainNumber: Int) {
        // The field is filled before the search so it shows the number being searched; setText
        // does not fire the Enter key listener.
        binding.trainDisplayField.setText(trainNumber.toString())
        searchTrain(trainNumber)
    }

    fun getTrainViewModel() = searchViewModel

    /** Back on the search screen starts a new search. */
    fun handleBack() = resetSearch()

    /** The "search another train" button: the search starts again. */
    fun onSearchDiffTrainClick() = resetSearch()

    companion object {
        // This request code goes with the ZOB activity launched from MainActivity in openZob, and
        // any handling of that result has to compare against it.
        const val REQUEST_CODE_ZOB = 2
    }
}
