/*
 * Opens a document named by the launching intent. onCreate sets the night mode, runs the
 * superclass setup through setupComponent, inflates the binding, reads IntentPDFData and asks
 * PDFActivityViewModel to fetch the file. It then wires observers for bytes, status, messages and
 * panel visibility, and sets the Compose content. Three view models are created lazily on first
 * use, and the component manager is built once under a lock; its saved-state holder is cleared in
 * onDestroy. Order matters: observeViewModel sets uiHelper, which loadFile's error path uses, and
 * setIntentData must run before showChooseVdDialog can do anything.
 */
package cz.melterel.etd.pdfactivity

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pdf.ui.RowFabMenuContent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothUi
import app.search.UiObserver
import app.databinding.ActivityPdfBinding
import app.gps2.ContentLambda
import app.gps2.FirebaseMsgReceiver
import app.io.DataSource
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.garmin.ui.LambdaAction
import app.locations.ui.ChooseVdDialog
import app.locations.ui.CountdownState
import app.renveza.ui.ClickActionListener
import app.pdf.ui.ActivityStateObserver
import app.pdf.ui.CompletionSource
import app.pdf.ui.ConstraintLayoutUpdater
import app.pdf.ui.FileBytesObserver
import app.pdf.ui.FilterBarContent
import app.pdf.ui.FilterState
import app.pdf.ui.PdfEventCollector
import app.pdf.ui.PdfMessageObserver
import app.pdf.ui.PdfStateCollector
import app.pdf.ui.PdfStatusObserver
import app.pdf.ui.PdfTextObserver
import app.pdf.ui.SearchResultsHolder
import app.pdf.ui.Task
import app.search.FunctionObserver
import app.search.MultiActionClickListener
import app.search.ScreenSize
import app.search.ViewEventHandler
import app.spo.model.FilterType
import app.spo.pdf.ColorResolver
import app.spo.ui.SwitchedConsumer
import app.station.IntentHandler
import app.stations.ScreenLambda
import app.tasks.SystemBarsInsetsListener as SharedCallbackHandler
import app.ui2.BackDispatcherLambda
import app.ui2.ComponentExtrasLambda
import app.ui2.ComponentLambda
import app.ui3.ClickHandler
import app.viewmodel2.ActivityExtrasAccessor
import app.viewmodel2.ActivityFactoryAccessor
import app.viewmodel2.ActivityMixedAccessor
import app.viewmodel2.ActivityStoreAccessor
import app.viewmodel2.TrainStateViewModel
import app.viewmodel2.ViewModelFactoryProducer
import app.viewmodel2.ViewModelStoreProducer
import dagger.hilt.android.internal.managers.ActivityComponentManager
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.onFailure
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel
import cz.melterel.etd.xmlttp.model.IntentPDFData
import dialogactions.NegativeClickListener
import dialogs.DialogClickListener
import androidx.activity.enableEdgeToEdge
import errors.PdfDataException
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import helpers.LayoutHelpers
import dagger.hilt.internal.GeneratedComponentManager
import nightmode.NightModeState
import pdf.error.CanceledListener
import pdf.error.TextFormatter
import pdfhelper.PdfBinding
import sensors.NightModeListener
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PDFActivity : AppCompatActivity(),
    CanceledListener,
    IntentHandler,
    GeneratedComponentManager<Any>,
    CountdownState,
    FilterState {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    /**
     * The monitor getComponentManager uses to create the manager at most once.
     */
    val lock = Any()
    var recreated = false
    /**
     * Set in onCreate step 3; observeViewModel and the Compose setup read it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPdfBinding
    lateinit var activityStateObserver: ActivityStateObserver

    /**
     * Assigned first thing in onCreate; recreateActivity and onDestroy read it.
     */
    lateinit var nightMode: NightModeState
    var nightModeEnabled = false
    /**
     * Stays null when the inflated layout has no fragmentContainer.
     */
    var fragmentNavigator: DataSource? = null

    val logTag = "PDFActivity"
    /**
     * Built on first access from the store, factory and extras producers passed to ViewModelLazy;
     * observeViewModel is the first reader, through showMidnightDialog.
     */
    val stateViewModel: TrainStateViewModel by ViewModelLazy(
        TrainStateViewModel::class,
        ViewModelStoreProducer(this, 5),
        ViewModelFactoryProducer(this, 4),
        ActivityStoreAccessor(this, 5)
    )
    /**
     * PDFActivityViewModel, created on first access; in onCreate that happens after
     * setupComponent, so the superclass setup has already run.
     */
    val viewModel by ViewModelLazy(
        PDFActivityViewModel::class,
        ComponentLambda(this, 5) as () -> ViewModelStore,
        ActivityExtrasAccessor(this, 4),
        BackDispatcherLambda(this, 6) as () -> CreationExtras
    )
    /**
     * First read by readIntentData, which sets its filter type before the rest of onCreate
     * configures it.
     */
    val spoViewModel by ViewModelLazy(
        SPOTrainPDFActivityViewModel::class,
        ActivityFactoryAccessor(this, 4),
        ComponentExtrasLambda(this, 5) as () -> ViewModelProvider.Factory,
        ActivityMixedAccessor(this, 5)
    )


    /**
     * Filled by setupComponent only when the application is a GeneratedComponentManager; otherwise
     * it stays null and releaseComponent skips clearing it.
     */
    var viewModelComponent: SavedStateHandleHolder? = null
    /**
     * Set in observeViewModel; loadFile's catch block depends on it, so observeViewModel runs
     * first.
     */
    lateinit var uiHelper: PdfBinding

    init {

        // The Task listener runs once the activity's context is available, during the superclass
        // onCreate that setupComponent calls.
        this.addOnContextAvailableListener(Task(this, 0))
        SPOReadViewModel::class
    }

    /** ChooseVdDialog hands the VV or ZOB intent here; the activity starts it. */
    override fun handleIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun generatedComponent(): Any {
        // Delegates to the manager, which getComponentManager creates on the first call.
        return getComponentManager().generatedComponent()
    }

    /**
     * Logs, recreates the activity, then sets the NightModeState's mode as the process-wide
     * AppCompat default. The new instance's onCreate also applies nightMode.mode() before it
     * builds any view.
     */
    override fun recreateActivity() {
        Logger.i(logTag, "recreating Activity")

        recreate()

        //Setting default night mode
        Logger.i(logTag, "Setting AppCompatDeleget : ${nightMode.mode()}")
        AppCompatDelegate.setDefaultNightMode(nightMode.mode())
    }

    /**
     * The default factory from super is passed into DefaultViewModelFactories.getActivityFactory, which
     * returns the factory this activity's view models use.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    /** The screen's row of floating actions (RowFabMenuContent: ETCS, day/night mode, lock), handled by LambdaAction 23. */
    @Composable
    fun FabRow() {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
            RowFabMenuContent(!viewModel.allowEtcs, LambdaAction(23, this@PDFActivity), this@PDFActivity, viewModel.isLocked)
                .invoke(this, currentComposer, 0)
        }
    }

    /**
     * Puts FilterBarContent inside LayoutHelpers.ExpandableSection. It passes the section lambda's
     * receiver first, then the parameters in reverse order: enabled, onClick, filterType,
     * expanded, selected.
     */
    @Composable
    fun showFilterContent(
        selected: Boolean,
        expanded: Boolean,
        filterType: FilterType,
        enabled: Boolean,
        onClick: LambdaAction
    ) {
        LayoutHelpers.ExpandableSection(
            0,
        ) {
            FilterBarContent(
                this,
                enabled,
                onClick,
                filterType,
                expanded,
                selected
            ).invoke()
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Throws PdfDataException when the intent has no extras. A missing FILTER_TYPE becomes
     * FilterType.NONE, while a name with no matching constant makes valueOf throw
     * IllegalArgumentException, which onCreate's generic catch turns into the error toast. The
     * filter is pushed to spoViewModel before the extras are parsed, so it is set even if parsing
     * then fails.
     */
    fun readIntentData(): IntentPDFData {
        val extras = intent.extras
            ?: throw PdfDataException("Intent is null")

        val filter = intent.getStringExtra("FILTER_TYPE")?.let { FilterType.valueOf(it)} ?: FilterType.NONE
        BluetoothUi.logPdfTestMessage("Receiving: $filter")
        spoViewModel.setFilterType(filter)
        return LayoutHelpers.parseIntentPdfData(extras)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // 1) Night-mode & AppCompat setup
        nightMode = NightModeState(this)
        nightModeEnabled = nightMode.isNight()
        Logger.i(logTag, TextFormatter.concat(nightMode.mode(), "Setting AppCompatDeleget : "))
        AppCompatDelegate.setDefaultNightMode(nightMode.mode())

        // 2) Component & ViewModel init
        setupComponent(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        Logger.i(logTag, "Starting pdf Activity")

        nightMode.start()
        ColorResolver.applyColors(this)
        enableEdgeToEdge()

        // 3) Binding + system-window insets listener
        binding = ActivityPdfBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // enableEdgeToEdge lets content draw behind the system bars; the root's window insets are
        // passed to SharedCallbackHandler, the local name of SystemBarsInsetsListener.
        val hBinding = binding
        val callbackHandler = SharedCallbackHandler()

        ViewCompat.setOnApplyWindowInsetsListener(hBinding.root, callbackHandler)
        // Lets the layout's data-binding expressions observe LiveData with this activity's
        // lifecycle.
        binding.setLifecycleOwner(this)

        // 5) Fragment navigator, if the layout has a fragment container
        binding.fragmentContainer?.let { composeHolder ->
            val activity = binding
            val spoVm = activity.guideline
            fragmentNavigator = DataSource(spoVm, composeHolder, supportFragmentManager)
        }
        // Any exception from reading the intent through loadFile ends with the same long toast and
        // finish(); both catch blocks do the same thing.
        try {
            // 7) Read intent data
            val pdfData = readIntentData()
            // The typed getParcelableExtra exists from API 33; older releases use the untyped
            // call. Either way the result is null when "hv_file_request" is absent.
            val fileRequestHv: FileRequestHv? = if (Build.VERSION.SDK_INT >= 33) {
                IntentCompat.getParcelableExtra(intent, "hv_file_request", FileRequestHv::class.java)
            } else {
                intent.getParcelableExtra("hv_file_request")
            }
            val vm = viewModel

            // One-shot guard for data fetch
            if (!vm.hvRequested && fileRequestHv != null && vm.hvEnabled) {
                vm.hvRequested = true
                // The job runs in the view model's scope, so recreating the activity does not
                // cancel it.
                vm.viewModelScope.launch(block = CompletionSource(vm, fileRequestHv, null))
            }

            // 8) Setup SPO ViewModel & observe everything
            spoViewModel.apply {
                filterText = pdfData.getTrIdent()
                selectPart(pdfData.getTtpRequestFilePart(), pdfData.isMidnight(), fileRequestHv)
            }
            // Must come before loadFile, because it sets uiHelper and the intent data that
            // loadFile's failure path and showChooseVdDialog read.
            observeViewModel(pdfData)

            // 9) Load file based on intent data
            loadFile(pdfData)

            // 10) Set orientation for normal-size screens
            if (BluetoothUi.getScreenSizeClass(this) == ScreenSize.NORMAL) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        } catch (e: PdfDataException) {
            Toast.makeText(this, "Chyba p\u0159i otev\u00edr\u00e1n\u00ed PDF", Toast.LENGTH_LONG).show()
            finish()
        } catch (e: Exception) {
            Toast.makeText(this, "Chyba p\u0159i otev\u00edr\u00e1n\u00ed PDF", Toast.LENGTH_LONG).show()
            finish()
        }

        // 11) Add lifecycle observer
        activityStateObserver = ActivityStateObserver(viewModel)
        lifecycle.addObserver(activityStateObserver)
        // Push messages reach the view model's dispatcher while the screen is started, as on the XML timetable.
        lifecycle.addObserver(FirebaseMsgReceiver(this, viewModel))
        Logger.i(logTag, "created")

        // 12) Wire up Compose content
        binding.let { composeHolder ->
            composeHolder.composeView?.setContent { ContentLambda(4, this).invoke(currentComposer, 0) }
        }

        binding.filterComposeView.apply {
            setContent { ScreenLambda(3, this@PDFActivity).invoke(currentComposer, 0) }
        }
        binding.fabComposeView.setContent { FabRow() }

        // pendingReset lives in the view model. When it is set, the page flow is reset to 0 once
        // and the flag is cleared, so a later onCreate with the same view model keeps the current
        // page.
        viewModel.apply {
            if (pendingReset) {
                currentPage.update { 0 }
                pendingReset = false
            }
        }
    }

    /**
     * releaseComponent runs super.onDestroy and clears the saved-state holder. nightMode's
     * callback is then set to null so it no longer references this activity.
     */
    override fun onDestroy() {
        releaseComponent()
        val state = nightMode
        state.callback = null
        state.listener as NightModeListener?
        Logger.i(logTag, "onDestroy invoked")
    }

    /**
     * The Home (up) button asks for confirmation; DialogClickListener handles "Ano" and
     * NegativeClickListener "Ne". Returning true for every item means no selection reaches the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Ukon\u010dit?")
                .setPositiveButton("Ano", DialogClickListener(1, this))
            builder.setNegativeButton("Ne", NegativeClickListener(2))
            builder.create().show()
        }
        return true

    }

    /**
     * These lifecycle callbacks call super and then only log.
     */
    override fun onRestart() {
        super.onRestart()
        Logger.i(logTag, "onRestart invoked")
    }

    override fun onResume() {
        super.onResume()
        Logger.i(logTag, "onResume invoked")
    }

    override fun onStart() {
        super.onStart()
        Logger.i(logTag, "onStart invoked")
    }

    override fun onStop() {
        super.onStop()
        Logger.i(logTag, "onStop invoked")
        Logger.i(logTag, "Sending broadcast scanner")

    }

    /**
     * Takes the filename and paIdent from the intent data and asks the view model to fetch the
     * file; results come back through the fileBytes and status observers. A PdfDataException from
     * the getters shows NOT_FOUND and the retry message instead, and any other exception reaches
     * onCreate's catch.
     */
    fun loadFile(data: IntentPDFData) {
        try {
            Log.d(logTag, "intent data: $data ")
            val filename = data.getFilename()
            val paIdent = data.getPaIdent()
            Logger.i(logTag, "Getting file from storage")
            viewModel.fetchFile(filename, paIdent)
        } catch (e: PdfDataException) {
            uiHelper.showStatus(DownloadStatus.NOT_FOUND)
            (uiHelper.binding as ActivityPdfBinding).messageText.apply {
                visibility = View.VISIBLE
                text =
                    "Nepoda\u0159ilo se z\u00edskat data k na\u010dten\u00ed souboru. Pros\u00edm opakujte vyhled\u00e1n\u00ed vlaku"
            }
        }
    }

    fun observeViewModel(data: IntentPDFData) {
        // Keeps the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // After this call viewModel.intentData is set, so showChooseVdDialog can open the dialog.
        viewModel.setIntentData(data)

        // PdfBinding ties the binding and the view model to this activity; the apply block also
        // gives the search results view its click listener.
        uiHelper = PdfBinding(binding, viewModel, this).apply {
            this@PDFActivity.binding.searchResultsView.setOnClickListener(SearchResultsHolder())
        }

        binding.controls.let {
            // Each control button gets its own listener class, built with a kind number and this
            // activity.
            it.primaryButton.setOnClickListener(ClickHandler(1, this))
            it.secondaryButton.setOnClickListener(MultiActionClickListener(4, this))
            it.tertiaryButton.setOnClickListener(ClickActionListener(3, this))
        }

        // The midnight warning's request (DialogButtonClickListener kind 1 clears it).
        val selectedTrain = stateViewModel.showMidnightDialog
        val observer = FunctionObserver(1, SwitchedConsumer(3, this))
        selectedTrain.observe(this, observer)
        // Both collectors run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch(block = PdfStateCollector(this, null))

        viewModel.let { vm ->
            lifecycleScope.launch(block = PdfEventCollector(this, null))

            vm.apply {
                pageInfo.observe(
                    this@PDFActivity,
                    FunctionObserver(
                        1,
                        UiObserver(9, this@PDFActivity)
                    )
                )
            }

            // findViewById returns null if the layout has no view with this id; both
            // ConstraintLayoutUpdaters receive the result as it is.
            val constraintLayout = binding.root.findViewById<ConstraintLayout>(R.id.linearLayout3)

            // The fragment panel's visibility is observed only when the layout has a container to
            // move; the results panel is always observed.
            val containerId = binding.fragmentContainer?.id
            if (containerId != null) {
                vm.fragmentPanel.visibility.observe(
                    this@PDFActivity, FunctionObserver(
                        1,
                        ConstraintLayoutUpdater(
                            this@PDFActivity,
                            constraintLayout,
                            containerId
                        ) as (Any?) -> Unit
                    )
                )
            }
            vm.resultsPanel.visibility.observe(
                this@PDFActivity,
                FunctionObserver(
                    1,
                    ConstraintLayoutUpdater(
                        this@PDFActivity,
                        constraintLayout,
                        binding.searchResultsView.id
                    ) as (Any?) -> Unit
                )
            )

            vm.apply {
                events.liveData.errors.observe(this@PDFActivity, FunctionObserver(1, ViewEventHandler(11, this@PDFActivity)))
                events.liveData.messages.observe(this@PDFActivity, FunctionObserver(1, SwitchedConsumer(13, this@PDFActivity)))
                // the download's failure ("Nenalezeno", no documents yet) goes to the status text (nothing observed it)
                events.liveData.resultLiveData.observe(this@PDFActivity) { (it as? NetworkResult<*>)?.onFailure { error -> message.value = error } }
            }

            // The primary and secondary status and message streams share observer classes, told
            // apart by the index 0 or 1.
            with(vm) {
                fileBytes.observe(this@PDFActivity, FileBytesObserver(this@with, this@PDFActivity))
                status.observe(this@PDFActivity, PdfStatusObserver(this@PDFActivity, 0))
                message.observe(this@PDFActivity, PdfMessageObserver(this@PDFActivity, 0))
                text.observe(this@PDFActivity, PdfTextObserver(this@PDFActivity))
                secondaryStatus.observe(this@PDFActivity, PdfStatusObserver(this@PDFActivity, 1))
                secondaryMessage.observe(this@PDFActivity, PdfMessageObserver(this@PDFActivity, 1))
            }
        }

    }

    /**
     * Runs super.onCreate first. When the application is a GeneratedComponentManager, it takes the
     * saved-state handle holder and, if that holder is invalid, gives it this activity's default
     * creation extras.
     */
    fun setupComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            viewModelComponent = getComponentManager().savedStateHandleHolder
            if (viewModelComponent!!.isInvalid) {
                viewModelComponent!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Runs super.onDestroy, then clears the holder if setupComponent set one.
     */
    fun releaseComponent() {
        super.onDestroy()
        if (viewModelComponent != null) {
            viewModelComponent!!.clear()
        }
    }

    fun showChooseVdDialog() {
        // pokus jen když data jsou
        val data = viewModel.intentData ?: return      // pokud zatím nedorazila, nic
        // The transport id, via and destination go into the dialog's arguments; a null destination
        // is replaced so trainDest is never null. The dialog is shown under the tag
        // "DialogChooseVD".
        val trainId  = data.getTrIdent()
        val fm       = supportFragmentManager

        val dialog = ChooseVdDialog().apply {
            arguments = bundleOf(
                "trainTransportId" to trainId,
                "trainVia"         to data.getVia(),
                "trainDest"        to (data.getDestination() ?: "")
            )
        }
        dialog.show(fm, "DialogChooseVD")
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
