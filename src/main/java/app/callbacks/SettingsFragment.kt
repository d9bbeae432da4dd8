/*
 * Hosts the settings screen. It sets up Hilt injection through a wrapped context, attaches
 * listener objects to the switches, buttons and groups of the inflated layout, and observes the
 * view model's LiveData so the controls follow stored settings. The view model comes from a
 * ViewModelLazy built from this package's provider lambdas, which all share one owner lazy.
 * onAttach must run before onCreate and onCreateView, because getContext returns the wrapper that
 * ensureContext builds and onAttach requires the host to implement SettingsListener. The
 * time-label, time-picker and clear-dialog methods are public so objects holding the fragment can
 * call them.
 */
package app.callbacks

import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity as l_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelLazy as z0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.crossing.PrejezdyDisplayController
import app.databinding.SettingsFragment4
import app.devices.AutoblockSettingsBinder
import app.devices.DiagnosticsSetting
import app.devices.ElectricSignalBinder
import app.devices.EmergencyBrakeBinder
import app.devices.EtdSetting
import app.devices.JsonWriterAdapter
import app.devices.MiscDelegate
import app.devices.RadioConnectionBinder
import app.devices.SpeedAndPressureSetting
import app.devices.StopEndBinder
import app.glue.ContextTarget as AdapterBridge
import app.garmin.ui.LambdaAction
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import app.logging.LogFormat
import app.renveza.ui.PaIdentActionClickListener
import app.renveza.ui.PaIdentOpenClickListener
import app.prefs.PreferencesStore
import app.prefs.SortSettings
import app.protection.ToggleBinding
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import app.search.SearchButtonListener
import app.search.SearchClickListener
import app.search.TaggedScreenCallback
import app.search.ViewEventHandler
import app.devices.SignalSetting
import app.settings.OppositeSignalBinder
import app.spo.ui.LazyFragmentProducer
import app.spo.ui.SwitchedConsumer
import app.spo.ui2.CallbackLambda
import app.ui.station.SortOrder
import dagger.hilt.internal.Preconditions
import cz.melterel.etd.EtdApp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.logger.Logger
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import pdf.error.DayMode

/**
 * Implements GeneratedComponentManager so Hilt reaches the fragment component through
 * generatedComponent.
 */
class SettingsFragment : Fragment(), GeneratedComponentManager<Any>
{
    val TAG = "SettingsFragment"

    /**
     * Built once by ensureContext. getContext returns it, and onAttach(Activity) uses it to detect
     * a second attach to a different activity.
     */
    var hiltContext: ContextWrapper? = null

    /**
     * Read from Hilt's FragmentGetContextFix flag in ensureContext. When true, getContext keeps
     * returning the wrapper even after super.getContext becomes null.
     */
    var contextFromPlay = false

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Monitor for the double-checked creation of componentManager.
     */
    val lock = Any()

    /**
     * Both onAttach overloads call injectIfNecessary, and this flag makes the component request
     * happen only once.
     */
    var injected = false

    var settingsListener: SettingsListener? = null

    /**
     * Assigned in onCreateView. getBinding and updateTimeLabel throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var binding: SettingsFragment4

    /**
     * Creates or fetches SettingsFragmentViewModel on first access. The unchecked casts only
     * retype the provider lambdas to the function types the constructor takes.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModelLazy: z0_2<SettingsFragmentViewModel> = run {
        // One owner lazy feeds all three providers below, so the store, factory and extras come
        // from the same owner. NONE mode adds no locking, so it must be read from one thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(LazyFragmentProducer(this, 1), 0))
        z0_2(SettingsFragmentViewModel::class, ViewModelStoreProvider(ownerLazy, 0) as () -> ViewModelStore, ViewModelFactoryProvider(this, ownerLazy, 0) as () -> ViewModelProvider.Factory, CreationExtrasProvider(ownerLazy, 0) as () -> CreationExtras)
    }

    /**
     * Held as a field, so the same instance is set on the spinner each time the view is created.
     */
    val spinnerListener = SpinnerItemListener(this)

    /**
     * onCreateView sets each flag to true before it checks the matching radio button, whichever
     * sort order applies.
     */
    var sortModeSet = false
    var sortOrderSet = false

    /**
     * Each read goes through viewModelLazy, so the first access from any listener creates the view
     * model.
     */
    val viewModel: SettingsFragmentViewModel
        get() = viewModelLazy.value as SettingsFragmentViewModel

    /**
     * Returns null only when there is no base context and the Hilt flag is off. Otherwise it makes
     * sure the wrapper exists and returns it instead of the raw host context.
     */
    override fun getContext(): Context?
    {
        if(super.getContext() == null && !contextFromPlay)
        {
            return null
        }

        ensureContext()

        return hiltContext

    }

    /**
     * Wraps the framework factory with Hilt's fragment factory, so the view model can be built
     * with injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Safe to call repeatedly. The wrapper is built only once, and the flag is read at the same
     * moment from the same base context.
     */
    fun ensureContext()
    {
        if (hiltContext == null)
        {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFromPlay = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity)
    {
        super.onAttach(activity)

        val contextWrapper = hiltContext
        // Throws IllegalStateException when a wrapper from an earlier attach points to another
        // activity, so one fragment instance cannot move to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.")

        ensureContext()
        injectIfNecessary()

    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        ensureContext()
        injectIfNecessary()

        //Container activity must implement callbacks for this fragment
        if (context is SettingsListener)
        {
            // onDetach drops this reference, so it is valid only between attach and detach.
            settingsListener = context as SettingsListener
        }
        else
            throw RuntimeException(context.toString() +" must implement OnSettingsListener")
    }

    /**
     * The unlocked null test skips the lock after the first creation. The second test inside the
     * lock stops two threads from each building a manager.
     */
    override fun generatedComponent(): Any?
    {
        if (componentManager == null)
        {
            synchronized(lock) {
                if(componentManager == null)
                {
                    componentManager = createComponentManager()
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

    protected fun createComponentManager(): FragmentComponentManager?
    {
        return FragmentComponentManager(this)
    }

    /**
     * Requests the component and casts it to SettingsComponent. The flag is set before the
     * request, so a later attach does not request it again.
     */
    protected fun injectIfNecessary()
    {
        if(!injected)
        {
            injected = true
            generatedComponent() as SettingsComponent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)

        Logger.i(TAG, "Creating SettingsFragment")

        // Throws IllegalArgumentException when getContext returns null, which happens only with no
        // base context and the flag off.
        val context = context ?: throw IllegalArgumentException("Required value was null.".toString())

        val nightModeAdapterBridge = AdapterBridge(context, 17)

        Handler(Looper.getMainLooper())

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added earlier to the shared menu, so only the entries from menu_simple
        // remain.
        menu.clear()

        inflater.inflate(R.menu.menu_simple,menu)

        return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = SettingsFragment4.inflate(inflater, container, false)

        // The cast throws unless the host is an AppCompatActivity. A missing action bar leaves the
        // title unset.
        val supportActionBar = (activity as l_2).supportActionBar
        supportActionBar?.setTitle("Nastavení")

        binding.run {

            // Each listener object receives this fragment and reaches the view model through it.
            // The numeric argument selects a branch in a shared class, as SwitchCheckListener does
            // with 0 for display history.
            cardSearch.searchButton.setOnClickListener(SearchClickListener(this@SettingsFragment, 1))

            cardDayNight.dayTimeButton.setOnClickListener(PaIdentOpenClickListener(2, this@SettingsFragment))
            cardDayNight.nightTimeButton.setOnClickListener(PaIdentActionClickListener(2, this@SettingsFragment))

            cardDayNight.themeButton.setOnClickListener(ThemeButtonListener(this@SettingsFragment))

            cardDayNight.autoModeSwitch.setOnCheckedChangeListener(DayNightCheckListener(this@SettingsFragment))
            cardDayNight.startNightSwitch.setOnCheckedChangeListener(NightModeCheckListener(this@SettingsFragment))

        }

        binding.settingsPanel.run {
            mergeRowSwitch.setOnCheckedChangeListener(MergeRowCheckListener(this@SettingsFragment))

            // Branch 0 of SwitchCheckListener casts its target to SettingsFragment and calls
            // setDisplayHistory with the new state.
            displayHistorySwitch.setOnCheckedChangeListener(SwitchCheckListener(0, this@SettingsFragment))

            firstToggle.setOnCheckedChangeListener(FirstToggleListener(this@SettingsFragment))

            secondToggle.setOnCheckedChangeListener(SecondToggleListener(this@SettingsFragment))

            thirdToggle.setOnCheckedChangeListener(ThirdToggleListener(this@SettingsFragment))

            settingsCheck.setOnCheckedChangeListener(SettingsCheckListener(this@SettingsFragment))
            secondSwitch.setOnCheckedChangeListener(SwitchCheckListener2(this@SettingsFragment))

            searchSettingsButton.setOnClickListener(SearchButtonListener(this@SettingsFragment, 1))

            sortGroup.setOnCheckedChangeListener(RadioSortListener(0, this@SettingsFragment))
            // modeGroup is nullable in the binding, so the listener is set only when that view
            // exists.
            modeGroup?.setOnCheckedChangeListener(RadioModeListener(0, this@SettingsFragment))

            spinner.onItemSelectedListener = spinnerListener

        }

        viewModel.run {

            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and do not pile up when onCreateView runs again.
            nightModeAuto.observe(viewLifecycleOwner, FunctionObserver(LambdaAction(2, this@SettingsFragment)))
            displayHistory.observe(viewLifecycleOwner, FunctionObserver(SettingsStateObserver(0, this@SettingsFragment)))
            highlightDeparture.observe(viewLifecycleOwner, FunctionObserver(SwitchCallback(0, this@SettingsFragment)))
            gpsDelay.observe(viewLifecycleOwner, FunctionObserver(SwitchCallback2(0, this@SettingsFragment)))

            allowEtcs.observe(viewLifecycleOwner, FunctionObserver(SettingsStateObserver(1, this@SettingsFragment)))

            presetFlag.observe(viewLifecycleOwner, FunctionObserver(TaggedScreenCallback(1, this@SettingsFragment)))
            allowTunnel.observe(viewLifecycleOwner, FunctionObserver(LambdaDispatcher(0, this@SettingsFragment)))

            nightMode.observe(viewLifecycleOwner, FunctionObserver(CallbackLambda(1, this@SettingsFragment)))

            mergeRow.observe(viewLifecycleOwner, FunctionObserver(SettingsStateObserver(2, this@SettingsFragment)))

            startAutoMode.observe(viewLifecycleOwner, FunctionObserver(SortLambda(0, this@SettingsFragment)))

        }

        // getSortMode picks the main sort button. ASC checks sortAscButton, and any other value
        // checks sortDescButton.
        val sortSetting = viewModel.settingsSources.sortSettings.getSortMode()

        if (sortSetting == SortOrder.ASC)
        {
            // Set before setChecked, so the flag is already true when the group's check listener
            // runs during this programmatic check.
            sortOrderSet = true
            binding.settingsPanel.sortAscButton.setChecked(true)
        }
        else
        {
            sortOrderSet = true
            binding.settingsPanel.sortDescButton.setChecked(true)
        }

        // The default of 1 means an unset value shows descending. Only a stored 0 gives ASC, so 0
        // checks panelSortAscButton while 1 or 2 check panelSortDescButton.
        val sortSettingPanel = viewModel.settingsSources.sortPanelStore.prefs.getInt("sort_type_panel", 1)
        LogFormat.logValue("getting sort mode panel: ", sortSettingPanel, Logger, "stgSortPanel")
        val sortOrderPanel = if (sortSettingPanel == 0) SortOrder.ASC else SortOrder.DSC

        if (sortOrderPanel == SortOrder.ASC)
        {
            sortModeSet = true

            // The panel buttons are nullable in the binding, so a missing button is skipped, but
            // sortModeSet has already been raised.
            binding.settingsPanel.panelSortAscButton?.run {
                setChecked(true)
            }

        }
        else
        {
            sortModeSet = true

            binding.settingsPanel.panelSortDescButton?.run {
                setChecked(true)
            }
        }

        with(viewModel.settingsSources.displayOptions) {
            // These observers come from displayOptions in the settings sources, not from the view
            // model itself. They are also tied to the view lifecycle.
            eventLiveData.observe(viewLifecycleOwner, FunctionObserver(ViewEventHandler(1, this@SettingsFragment)))
            switchLiveData.observe(viewLifecycleOwner, FunctionObserver(SwitchedConsumer(2, this@SettingsFragment)))
        }

        // The constructed objects are not stored, so these calls matter only for what each
        // constructor does with the binding and view model.
        MiscDelegate(binding, viewModel)
        EtdSetting(binding, viewModel,0)
        MiscDelegate(binding, viewModel)
        EtdSetting(binding, viewModel,1)
        SignalSetting(binding, viewModel)
        OppositeSignalBinder(binding, viewModel)
        StopEndBinder(binding, viewModel)
        AutoblockSettingsBinder(binding, viewModel)
        ToggleBinding(binding, viewModel)
        RadioConnectionBinder(binding, viewModel)
        EmergencyBrakeBinder(binding, viewModel)
        DiagnosticsSetting(binding, viewModel, 0)
        SpeedAndPressureSetting(binding, viewModel, 1)
        PrejezdyDisplayController(binding, viewModel)
        ElectricSignalBinder(binding, viewModel)
        JsonWriterAdapter(binding, viewModel)
        SpeedAndPressureSetting(binding, viewModel, 0)
        DiagnosticsSetting(binding, viewModel, 1)

        val calculatorProperties = binding.cardSettingsTest

        calculatorProperties.testSwitch.apply {
            // State is set before the listener is attached, so restoring testMode does not fire
            // PriveLorListener.
            isChecked = EtdApp.testMode
            setOnCheckedChangeListener(PriveLorListener())
        }

        // Uses this fragment's getContext, which gives the Hilt wrapper, and skips the theme icon
        // when no context is available.
        val context = getContext()
        if(context != null)
        {
            val resources = context.resources
            if(resources != null)
            {
                // In night mode the theme button gets ic_day, otherwise ic_action_name_2. The
                // drawable goes in the end (right) slot with its intrinsic bounds.
                val calcDay: Drawable?

                if (viewModel.themeSettings.isNightMode()) {
                    calcDay = DrawableLoader.getDrawable(resources, R.drawable.ic_day, null)

                } else {
                    calcDay = DrawableLoader.getDrawable(resources, R.drawable.ic_action_name_2, null)
                }

                binding.cardDayNight.themeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, calcDay, null)
            }
        }

        val view = binding.root

        return view

    }

    override fun onDetach()
    {
        super.onDetach()

        // Clears the host callback set in onAttach, so the fragment keeps no reference to a
        // detached activity.
        settingsListener = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater
    {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        // Clones the inflater around a Hilt context wrapper, so views inflated for this fragment
        // get the injecting context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Exposes the binding to helper objects. It throws if called before onCreateView has assigned
     * it.
     */
    fun getBinding(): SettingsFragment4
    {
        return binding
    }

    /**
     * Reads the stored start minute for the given mode, where a negative value means not set. DAY
     * uses the day label and strings, and any other mode uses the night ones.
     */
    fun updateTimeLabel(mode: DayMode)
    {
        var minutes = 0

        var success = false

        val timeStringPlaceholder: Int
        val notSetPlaceholder: Int

        val label: TextView

        if(mode == DayMode.DAY)
        {
            minutes = viewModel.themeSettings.getModeStartMinutes(mode)
            label = getBinding().cardDayNight.dayTimeText

            if(minutes >= 0)
            {
                success = true
            }

            timeStringPlaceholder = R.string.setting_day_mode_from
            notSetPlaceholder = R.string.settings_day_time_not_set

        }
        else
        {
            minutes = viewModel.themeSettings.getModeStartMinutes(mode)
            label = getBinding().cardDayNight.nightTimeText

            if(minutes >= 0)
            {
                success = true
            }

            timeStringPlaceholder = R.string.settings_night_mode_from
            notSetPlaceholder = R.string.settings_night_time_not_set
        }

        val calendar: Calendar = Calendar.getInstance()

        // Hour and minute are set in the default time zone, the same zone the formatter uses.
        // For example, 390 minutes gives hour 6 and minute 30, printed as 06:30.
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60)
        // With a negative value the calendar fields are meaningless, but success is then false and
        // the formatted time is not used.
        calendar.set(Calendar.MINUTE, minutes % 60)

        // A fixed locale keeps the 24-hour text independent of the device locale.
        val formatter: DateFormat = SimpleDateFormat("HH:mm", Locale.UK)

        if (success)
        {
            label.text = getString(timeStringPlaceholder, formatter.format(calendar.time))
        }
        else
        {
            label.text = getString(notSetPlaceholder)
        }

    }

    /**
     * Opens a 24-hour picker at the mode's stored start. A negative (unset) value is clamped to 0,
     * so the picker opens at 00:00. For example, 1290 minutes opens at hour 21 and minute 30. The
     * dialog theme follows the current night mode.
     */
    fun showTimePicker(mode: DayMode)
    {
        val timeInMinutes = viewModel.themeSettings.getModeStartMinutes(mode).coerceAtLeast(0)

        val hours = timeInMinutes / 60
        val minutes = timeInMinutes % 60

        val timeStyle: Int

        if (viewModel.themeSettings.isNightMode())
        {
            timeStyle = TimePickerDialog.THEME_HOLO_DARK
        }
        else
        {
            timeStyle = TimePickerDialog.THEME_HOLO_LIGHT
        }

        var listener = TimeSetListener(this@SettingsFragment, mode)

        // this.context resolves through the overridden getContext, so the dialog uses the Hilt
        // wrapper.
        val picker = TimePickerDialog(this.context, timeStyle, listener, hours, minutes, true)

        picker.show()

    }

    /**
     * Shows a dialog with a fixed title, the given message and one positive button handled by
     * ClearDialogClickListener. requireContext throws when the fragment is not attached.
     */
    fun showClearDialog(msg: String)
    {
        val builder = AlertDialog.Builder(requireContext())

        var clearDialog = builder.create()

        clearDialog.setTitle("Vymazání záznamů")
        clearDialog.setMessage(msg)

        clearDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", ClearDialogClickListener())

        clearDialog.show()
    }

}
