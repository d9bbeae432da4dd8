/*
 * Holds the settings screen's state: on creation it reads stored preferences through a
 * ServiceLocator and a NightModeState and posts them into LiveData fields the screen observes, and
 * its setters write the user's choices back to SharedPreferences. Signal-filter, sort and visual
 * setters only write a key, while the history, ETCS, GPS-delay and highlight setters write and
 * then call reloadSettings so the LiveData match storage again. Mode values are collected into a
 * StateFlow for as long as viewModelScope lives. resetSettings removes every key the setters write
 * through one editor and posts the values again. Values are posted with postValue, so observers
 * receive them later on the main thread.
 */
package cz.melterel.etd.main.fragments.settings.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.prefs.ServiceLocator
import app.callbacks.SettingsRepository
import app.callbacks.StoredFilesManager
import cz.melterel.etd.model.database.DatabaseInstance
import nightmode.NightModeState
import app.ui.station.SortOrder
import app.ui.station.VisualMode
import util.saveBoolean
import textsize.TextSize

class SettingsFragmentViewModel(context: Context, userRepo: UserRepo, etdRepository: IETDRepository) : ViewModel() {
    val userRepo: UserRepo = userRepo
    /**
     * Every setter and loader reaches its preference store through this locator, built once from
     * the context and the ETD repository.
     */
    val settingsSources = ServiceLocator(context, etdRepository)
    val themeSettings = NightModeState(context)

    val nightModeAuto = MutableLiveData<Boolean>()
    val displayHistory = MutableLiveData<Boolean>()
    val highlightDeparture = MutableLiveData<Boolean>()
    val gpsDelay = MutableLiveData<Boolean>()
    val allowEtcs = MutableLiveData<Boolean>()
    val enabledFragsFlag = MutableLiveData<Boolean>()
    val disabledFlag = MutableLiveData<Boolean>()
    val allowTunnel = MutableLiveData<Boolean>()
    val mergeRow = MutableLiveData<Boolean>()
    val nightMode = MutableLiveData<Boolean>()
    /**
     * Mirrors the integer stored under "start_auto_mode"; reloadSettings does not post it, so
     * setStartMode, init and resetSettings set it themselves.
     */
    val startAutoMode = MutableLiveData<Int>()
    val maxAvws = MutableLiveData<Any>()
    val warningEnabled = MutableLiveData<Boolean>()

    val displayFlow = settingsSources.flowHolder.displayFlow
    val displayFlowSecondary = settingsSources.flowHolder.displayFlowSecondary

    /**
     * Starts at 0 until collectMode in init delivers a value; modeState exposes the same value
     * read-only.
     */
    val modeFlow = MutableStateFlow(0)
    val modeState = modeFlow.asStateFlow()

    /* ------ Members asked for by their callers ------ */
    // SettingsFragment: the preset switch (switchLayout) follows the stored preset, as enabledFragsFlag holds it.
    val presetFlag: MutableLiveData<Boolean> get() = enabledFragsFlag
    // app.spo.ui.SwitchedCallback (branch 4): an action the settings screen asked for.
    val actionRequested = MutableLiveData<Boolean>()
    // app.spo.ui2.MultiActionRunner (kind 2): the visual setting's dialog state, set off there.
    val visualSetting = MutableLiveData<Boolean>()
    // app.search2.SwitchCallback (variant 2): "Vymazání záznamů" deletes the stored files.
    val repository = SettingsRepository(
        StoredFilesManager(DatabaseInstance.getInstance(context), viewModelScope, settingsSources.displayOptions))

    init {
        MutableLiveData<Any>()
        val textSize = MutableLiveData<TextSize>()
        nightModeAuto.postValue(themeSettings.isAutoNightMode())
        // The preferences LiveData may hold no value yet; then the cast yields null and night mode
        // is posted as false.
        val sharedPrefs = themeSettings.preferences.value as SharedPreferences?
        nightMode.postValue(sharedPrefs?.getBoolean("night_mode_default", false) ?: false)
        startAutoMode.postValue(settingsSources.startModeSettings.getStartAutoMode())
        textSize.postValue(settingsSources.textSizeSettings.getTextSize())
        val flowHolder = settingsSources.flowHolder
        // The refresh runs in the holder's own scope rather than viewModelScope.
        flowHolder.scope.launch { flowHolder.refresh() }
        warningEnabled.postValue(settingsSources.warningSetting.value)
        // Posts the remaining flags from storage, so all screen LiveData have values after
        // construction.
        reloadSettings()
        // The collector keeps updating modeFlow until viewModelScope is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { settingsSources.collectMode { modeFlow.value = it } }
    }

    /**
     * Like each signal-filter setter below, this logs and saves one Boolean under its own key in
     * signalFilter.prefs and posts no LiveData, so the screen keeps whatever value its switch
     * already shows.
     */
    fun setPressureCheck(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_cistici_pritlak value: $value")
        saveBoolean(signalFilter.prefs, "stg_cistici_pritlak", value)
    }

    fun setStops(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_zastavky value: $value")
        saveBoolean(signalFilter.prefs, "stg_zastavky", value)
    }

    fun setBlockPosts(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_hradla_a_hlasky value: $value")
        saveBoolean(signalFilter.prefs, "stg_hradla_a_hlasky", value)
    }

    fun setSpeedIndicator(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_rychlostniky value: $value")
        saveBoolean(signalFilter.prefs, "stg_rychlostniky", value)
    }

    fun setPlatformEnd(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_konec_nastupist_a_mista_zastaveni value: $value")
        saveBoolean(signalFilter.prefs, "stg_konec_nastupist_a_mista_zastaveni", value)
    }

    fun setReturnBoundary(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_hranice_pro_navrat value: $value")
        saveBoolean(signalFilter.prefs, "stg_hranice_pro_navrat", value)
    }

    fun setDiagnostics(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_diagnostika value: $value")
        saveBoolean(signalFilter.prefs, "stg_diagnostika", value)
    }

    fun setAutoblockSignals(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_navestidla_autobloku value: $value")
        saveBoolean(signalFilter.prefs, "stg_navestidla_autobloku", value)
    }

    fun setElectricTractionSignals(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_navestidla_pro_elektricky_provoz value: $value")
        saveBoolean(signalFilter.prefs, "stg_navestidla_pro_elektricky_provoz", value)
    }

    fun setOppositeDirectionSignals(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_navestidla_protismerna value: $value")
        saveBoolean(signalFilter.prefs, "stg_navestidla_protismerna", value)
    }

    fun setRadioSignals(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_navestidla_radiospojeni value: $value")
        saveBoolean(signalFilter.prefs, "stg_navestidla_radiospojeni", value)
    }

    fun setTrafficControlSignals(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_navestidla_rizeni_dopravy value: $value")
        saveBoolean(signalFilter.prefs, "stg_navestidla_rizeni_dopravy", value)
    }

    fun setVzSignals(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_navestidla_vz value: $value")
        saveBoolean(signalFilter.prefs, "stg_navestidla_vz", value)
    }

    fun setEmergencyBridging(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_preklenuti_zachranne value: $value")
        saveBoolean(signalFilter.prefs, "stg_preklenuti_zachranne", value)
    }

    fun setLevelCrossings(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_prejezdy value: $value")
        saveBoolean(signalFilter.prefs, "stg_prejezdy", value)
    }

    fun setSortPanelOrder(sort: SortOrder?) {
        val sortPanelStore = settingsSources.sortPanelStore
        // Only ASC maps to 0; any other value, null included, maps to 1, so
        // setSortPanelOrder(null) stores 1.
        val sortInt = if (sort == SortOrder.ASC) 0 else 1
        Logger.d("stgSortPanel", "setting sort panel: $sortInt")
        // apply writes in the background, so a read right after this call already sees the new
        // value in memory.
        sortPanelStore.prefs.edit().putInt("sort_type_panel", sortInt).apply()
    }

    fun setSortOrder(sort: SortOrder?) {
        val sortSettings = settingsSources.sortSettings
        val sortInt = if (sort == SortOrder.ASC) 0 else 1
        Logger.d("stgSort", "setting sort in xml fragment: $sortInt")
        // Same mapping as the panel order, but under "sort_type" in its own store, so the two
        // orders are set independently.
        sortSettings.prefs.edit().putInt("sort_type", sortInt).apply()
    }

    fun setAxleDivider(value: Boolean) {
        val signalFilter = settingsSources.signalFilter
        Log.d("DisplayPreferences", "stg_usekovy_delic value: $value")
        saveBoolean(signalFilter.prefs, "stg_usekovy_delic", value)
    }

    fun setVisualType(sort: VisualMode) {
        val visualSettings = settingsSources.visualSettings
        // NORMAL stores 0 and any other mode stores 1.
        val sortInt = if (sort == VisualMode.NORMAL) 0 else 1
        Logger.d("stgVisual", "setting visual : $sortInt")
        visualSettings.prefs.edit().putInt("visual_type", sortInt).apply()
    }

    fun isDataAvailable(): Boolean {
        // A plain read of the holder's flag, not observable; callers must ask again to see a
        // change.
        return settingsSources.flowHolder.dataAvailable
    }

    /**
     * Re-reads each flag from storage and posts it; the defaults used when a key is absent are
     * merge_row true, allow_gps_delay false, allow_etcs true and allow_tunnel true.
     */
    fun reloadSettings() {
        val sources = settingsSources
        this.displayHistory.postValue(sources.displayHistorySetting.isDisplayHistoryEnabled())
        val mergeRowValue = sources.mergeRowSetting.preferences.getBoolean("merge_row", true)
        Logger.i("SettingsMergeRow", "getting display history: $mergeRowValue")
        this.mergeRow.postValue(mergeRowValue)

        this.highlightDeparture.postValue(sources.highlightSetting.isHighlightEnabled())
        this.gpsDelay.postValue(sources.gpsDelaySetting.prefs.getBoolean("allow_gps_delay", false))
        this.allowEtcs.postValue(sources.etcsSetting.prefs.getBoolean("allow_etcs", true))
        // presetFlag returns this same LiveData, so the preset switch follows the value posted
        // here.
        this.enabledFragsFlag.postValue(sources.presetSetting.value)
        // The setting is loaded, but its flag is always reported as off.
        sources.disabledSetting
        disabledFlag.postValue(false)
        this.allowTunnel.postValue(sources.tunnelSetting.prefs.getBoolean("allow_tunnel", true))
    }

    fun setStartMode(value: Int) {
        val startModeSettings = settingsSources.startModeSettings
        Logger.d("startAutoMode", "setting start mode: $value")
        startModeSettings.prefs.edit().putInt("start_auto_mode", value).apply()
        // Posted directly because reloadSettings does not cover the start mode.
        this.startAutoMode.postValue(value)
    }

    fun setNightModeAuto(value: Boolean) {
        // The LiveData is posted first; if the preferences LiveData holds no value, nothing is
        // stored and the change lasts only until the next load.
        this.nightModeAuto.postValue(value)
        val sharedPrefs = themeSettings.preferences.value as SharedPreferences?
        if (sharedPrefs != null) {
            saveBoolean(sharedPrefs, "night_mode_auto_status", value)
        }
    }

    fun setDisplayHistory(value: Boolean) {
        val displayHistorySetting = settingsSources.displayHistorySetting
        Logger.i("SettingDisplay", "setting display history: $value")
        displayHistorySetting.preferences.edit().putBoolean("display_history", value).apply()
        // Reloading posts the value back through isDisplayHistoryEnabled, so displayHistory
        // reflects what was stored.
        reloadSettings()
    }

    fun setEtcsDisplay(value: Boolean) {
        val etcsSetting = settingsSources.etcsSetting
        Logger.i("SettingsETCS", "setting etcs display: $value")
        etcsSetting.prefs.edit().putBoolean("allow_etcs", value).apply()
        reloadSettings()
    }

    fun setGpsDelay(value: Boolean) {
        val gpsDelaySetting = settingsSources.gpsDelaySetting
        Logger.i("SettingsGPSDelay", "setting gps delay: $value")
        gpsDelaySetting.prefs.edit().putBoolean("allow_gps_delay", value).apply()
        reloadSettings()
    }

    fun setHighlightDeparture(value: Boolean) {
        val highlightSetting = settingsSources.highlightSetting
        Logger.i("SettingsHighlight", "setting highlight departure: $value")
        highlightSetting.preferences.edit().putBoolean("settings_highlight", value).apply()
        reloadSettings()
    }

    /**
     * app.search2.SwitchCallback (variant 1): the settings this screen writes go back to their
     * defaults (the keys are removed, so each reader's default applies), then the holders re-read them.
     */
    suspend fun resetSettings() {
        // The list must name every key the setters write; a key left out here keeps its value
        // after a reset, as the night-mode keys do.
        val keys = listOf(
            "stg_cistici_pritlak", "stg_zastavky", "stg_hradla_a_hlasky", "stg_rychlostniky",
            "stg_konec_nastupist_a_mista_zastaveni", "stg_hranice_pro_navrat", "stg_diagnostika",
            "stg_navestidla_autobloku", "stg_navestidla_pro_elektricky_provoz", "stg_navestidla_protismerna",
            "stg_navestidla_radiospojeni", "stg_navestidla_rizeni_dopravy", "stg_navestidla_vz",
            "stg_preklenuti_zachranne", "stg_prejezdy", "stg_usekovy_delic",
            "sort_type_panel", "sort_type", "visual_type", "display_history", "merge_row", "settings_highlight",
            "allow_gps_delay", "allow_etcs", "allow_tunnel", "start_auto_mode"
        )
        // Every store above keeps its values in shared_pref_2, so one editor resets them all.
        val editor = settingsSources.signalFilter.prefs.edit()
        // Removing a key makes the next read fall back to its reader's default, for example
        // merge_row reads back as true and allow_gps_delay as false.
        keys.forEach { editor.remove(it) }
        editor.apply()
        // Re-read before reloadSettings because the start mode is not one of the values that
        // reloadSettings posts.
        startAutoMode.postValue(settingsSources.startModeSettings.getStartAutoMode())
        reloadSettings()
    }
}
