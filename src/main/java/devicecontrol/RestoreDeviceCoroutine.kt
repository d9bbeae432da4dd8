package devicecontrol

import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel
import storage.SavedDevice

/** Connects again to the device saved last time; without Bluetooth it only ends reconnecting. */
class RestoreDeviceCoroutine {
    operator fun invoke(vm: GPSCOMViewModel, saved: SavedDevice) {
        val device = saved.device
        if (device == null) {
            vm._reconnectingFlow.value = false
            return
        }
        vm._selectedDeviceFlow.value = saved
        vm.connect(device)
    }
}
