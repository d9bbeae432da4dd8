/*
 * Collects the settings objects the app reads, most built lazily from the application context on
 * first access. The Lazy holders invoke their factory object once and cache the result. Typed
 * getters then cast that cached value on every read. collectMode turns changes of the night-mode
 * preferences into a stream of mode values passed to a callback.
 */
package app.prefs

import app.spo.ui.SwitchedAction
import actions.ActionProvider
import android.content.Context
import app.devices.PrefBooleanSetting
import app.devices.SettingsPrefsHolder
import app.devices.SettingsPrefsReader
import app.devices.SettingsPrefsStore
import common.ContextTask
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import app.spo.io.AppStorage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import nightmode.NightModeState
import android.content.SharedPreferences
import app.gps2.SharedPrefsHolder
import repository.RepositoryBridge

class ServiceLocator(application: Context, etdRepository: IETDRepository) {
    /**
     * Only the factory object is created here; lazy calls its invoke on the first read of value
     * and caches the result for later reads.
     */
    val loaderMain: Lazy<Any?> = lazy(ProviderFactory(application, 0))
    val creatorExtra: Lazy<Any?> = lazy(ServiceProviderFactory(application, 1))
    val builderMain: Lazy<Any?> = lazy(SecondaryProviderFactory(application, 0))
    val supplierMain: Lazy<Any?> = lazy(HighlightProviderFactory(application, 0))
    val providerMain: Lazy<Any?> = lazy(DeviceProviderFactory(application, 0))
    val creatorMain: Lazy<Any?> = lazy(ServiceProviderFactory(application, 0))

    init {
        lazy(ObjectLoader(0, application))
    }

    val objectBuilderMain: Lazy<Any?> = lazy(ObjectBuilder(0, application))
    val objectSupplierMain: Lazy<Any?> = lazy(ObjectSupplier(0, application))
    val contextTaskResult: Lazy<Any?> = lazy(ContextTask(2, application))
    val actionFactoryResult: Lazy<Any?> = lazy(SwitchedAction(3, application))
    val actionProviderResult: Lazy<Any?> = lazy(ActionProvider(2, application))

    init {
        lazy(ContextAction(application, 0))
    }

    /**
     * DispatchAction kind 0 returns TextSizeSettings(application), so this cast matches what it
     * builds.
     */
    val textSizeSettings by lazy { DispatchAction(0, application)() as TextSizeSettings }
    val loaderExtra: Lazy<Any?> = lazy(ProviderFactory(application, 1))
    val builderExtra: Lazy<Any?> = lazy(SecondaryProviderFactory(application, 1))
    val signalFilter by lazy { HighlightProviderFactory(application, 1)() as SignalFilterSettings }
    val providerExtra: Lazy<Any?> = lazy(DeviceProviderFactory(application, 1))
    /**
     * Built eagerly, so the repository bridge exists as soon as the locator does.
     */
    val repositoryBridge = RepositoryBridge(application, etdRepository)

    /**
     * Reading this forces signalFilter. The cast throws if HighlightProviderFactory kind 1 yields anything but
     * SignalFilterSettings.
     */
    fun signalFilterSettings(): SignalFilterSettings = signalFilter

    // Typed views of the settings objects above, under the names the settings screen reads.
    val startModeSettings by lazy { StartModeSettings(application) }
    /**
     * Each getter below re-reads its Lazy and casts; the first read runs the factory, and a result
     * of another type makes the cast throw ClassCastException.
     */
    val sortPanelStore get() = loaderMain.value as PreferencesStore
    val sortSettings get() = creatorExtra.value as SortSettings
    val visualSettings get() = loaderExtra.value as VisualSettings
    val displayHistorySetting get() = builderMain.value as DisplayHistorySetting
    val highlightSetting get() = supplierMain.value as HighlightSetting
    val gpsDelaySetting get() = creatorMain.value as SettingsPrefsHolder
    val etcsSetting get() = providerMain.value as SettingsPrefsReader
    val tunnelSetting by lazy { SettingsPrefsStore(application) }
    val mergeRowSetting get() = actionFactoryResult.value as SettingsPreferences
    /**
     * Reading warningSetting forces this Lazy, which in turn forces providerExtra.
     */
    val prefSetting: Lazy<PrefBooleanSetting> = lazy { providerExtra.value as PrefBooleanSetting }
    val warningSetting get() = prefSetting.value
    val presetSetting get() = objectBuilderMain.value as PrefBooleanSetting
    /**
     * Returned as Any? without a cast.
     */
    val disabledSetting get() = contextTaskResult.value
    val flowHolder get() = actionProviderResult.value as AppStorage
    val searchSettings by lazy { SearchSettings() }
    // SettingsFragment (loading view and delete message) and SettingsFragmentViewModel.repository.
    val displayOptions by lazy { DisplayOptions() }
    private val nightModeState by lazy { NightModeState(application) }
    private val context = application

    /** shared_pref_2, where the stg_* signal display settings are kept (.prefs). */
    fun preferences() = SharedPrefsHolder(context)

    /** Hands block the day/night mode now and again after each change of shared_pref_2, until cancelled. */
    suspend fun collectMode(block: (Int) -> Unit) = callbackFlow {
        val prefs = nightModeState.preferences.value
        // The listener ignores which key changed and reports the current mode; trySend is used
        // because the callback cannot suspend, and it drops the value if the flow's buffer is
        // full.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(nightModeState.currentMode) }
        // Registered before the initial send, so a change arriving between the two still yields an
        // emission.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The current mode goes out first; distinctUntilChanged then drops repeats, so a change to
        // an unrelated key that leaves the mode at, say, 1 does not call block again.
        send(nightModeState.currentMode)
        // Keeps the producer running until the collector is cancelled, then unregisters the
        // listener.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged().collect { block(it) }
}
