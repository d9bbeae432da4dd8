package app.bluetooth.ui

import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import kotlinx.coroutines.CoroutineScope

/** Started when the GPS screen opens (off the main thread): reads the phone's paired devices. */
class GpsMainScreenCoroutine(val model: GPSMainScreenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadPairedDevices()
    }
}
