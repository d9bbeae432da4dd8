package binders

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.station.LocationSource
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import databinding.FragmentHeaderTopLineBinding

/**
 * Does for the header top line what its layout's binding expressions did: shows the GPS,
 * recording, permission and ERA token state on the buttons, offers the position reset only in
 * MANUAL mode and keeps the spinner on the current speedometer. Drawn on each invalidateAll.
 */
class HeaderViewBinder(val binding: FragmentHeaderTopLineBinding, val fragment: Fragment) {
    private val mainViewModel = ViewModelProvider(fragment.requireActivity())[MainXMLTTPViewModel::class.java]

    init {
        binding.binder = { bind() }
        bind()
    }

    fun bind() {
        val state = mainViewModel.liveDataHolder
        val header = binding.xmlHeaderNewTjr
        header.gpsButton.isEnabled = state.locationPermissionStateLiveData.value != false
        header.gpsButton.isSelected = state.isGpsOnLiveData.value == true
        header.gpsButton.isActivated = state.isRecording.value == true
        header.eraButton.isSelected = state.isEraTokenObtainedLiveData.value == true
        header.resetPositionButton.isVisible = state.currentModeLiveData.value == LocationSource.MANUAL
        val topLine = binding.topLineInfo
        binding.tvTrainLength.isVisible = topLine != null
        binding.tvTrainLength.text = topLine?.trainLength
        binding.tvBrakePercent.isVisible = topLine != null
        binding.tvBrakePercent.text = topLine?.brakePercent
        val speedometer = state.currentSpeedometerTypeLiveData.value
        val spinner = binding.spChooseSpeedometers
        if (speedometer != null && spinner.adapter != null && speedometer.ordinal < spinner.adapter.count &&
            spinner.selectedItemPosition != speedometer.ordinal
        ) {
            spinner.setSelection(speedometer.ordinal)
        }
    }
}
