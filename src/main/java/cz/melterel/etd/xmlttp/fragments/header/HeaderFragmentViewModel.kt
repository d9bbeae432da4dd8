package cz.melterel.etd.xmlttp.fragments.header

import app.devices.SettingsPrefsReader

import androidx.lifecycle.MutableLiveData as V_2
import androidx.lifecycle.ViewModel

import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.model.Delay

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HeaderFragmentViewModel @Inject constructor(
    settingsGPS: SettingsPrefsReader,
    etdRepository: IETDRepository,
    zobQuittanceRepository: ZobQuittanceRepository
) : ViewModel() {

    /** Set when the header's long click has asked for a screenshot. */
    var screenshotRequested = false

    /**
     * Read once when the view model is created. A later change to the preference applies only to a
     * new view model.
     */
    val allowGpsDelay = settingsGPS.prefs.getBoolean("allow_gps_delay", false)
    val normalXmlData = V_2<NormalXmlHeaderData?>()

    val cargoData = V_2<CargoUIData?>()
    val titleData = V_2<HeaderText?>()
    val statusData = V_2<Boolean>()
    val errorData = V_2<String>()
    val delayData = V_2<DelayHeaderUIData?>()
    val trackData = V_2<HeaderTrackData?>()
    /** The header's track choice (CallbackLambda kind 2 sets it from the track names). */
    val tracks = V_2<app.evmerio.widgets.TrackData?>()

    // What HeaderFragmentNormal observes: the compact header's range, adjustment type ("typ
    // úpravy"), ZTS, corpus, direction and locomotive range.
    val ciselRangeLiveData = V_2<String?>()
    val typUpravyLiveData = V_2<String?>()
    val ztsLiveData = V_2<String?>()
    val corpusLiveData = V_2<String?>()
    val directionLiveData = V_2<String?>()
    val locomotiveRangeLiveData = V_2<String?>()

    /**
     * The fragment's delayData observer receives the delay's header data through this.
     */
    fun setDelay(delay: Delay) {
        delayData.postValue(delay.delayHeaderUIData)
    }
}
