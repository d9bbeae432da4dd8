/*
 * Runs one screen action per invoke, chosen by kind, and casts target to whatever type that action
 * needs. A target of the wrong type throws ClassCastException. Only kind 0 returns an object; the
 * other kinds act through side effects and return Unit.
 */
package app.prefs

import app.callbacks.ScreenCallbacks
import app.devices.DeviceType
import app.devices.PrefBooleanSetting
import app.list.ItemActions
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.pdfactivity.PDFActivity
import android.content.Context
import kotlinx.coroutines.launch

class ScreenActionsHandler(
    @JvmField val kind: Int,
@JvmField val target: Any) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
              0 -> {
                return PrefBooleanSetting(
                    target as Context,
                    DeviceType.TRAIN_LENGTH,
                    false
                )
            }
            1 -> {
                (target as ItemActions).onOpen.invoke()
                
            }
            // Stores "gpscom" as true with apply, which updates memory at once and writes to disk
            // in the background, then refreshes the model so it reads the new value.
            2 -> {
                 val model = target as GPSMainScreenViewModel
                 model.settings.preferences.edit().putBoolean("gpscom", true).apply()
                 model.refreshState()
                
            }
             // Kind 3 does nothing and falls through to return Unit.
             3 -> {
              
            }
            4 -> {
                (target as ScreenCallbacks).onClose.invoke()
                
            }
            else -> {
                 // Toggles auto-scroll. A running one has its job cancelled, its counter reset to
                 // 0 and its flag cleared; otherwise start is launched in its scope. A null
                 // running value counts as stopped.
                 val autoScroll = (target as PDFActivity).viewModel.autoScroll
                 val running = autoScroll.running
                 if (running.value == true) {
                     autoScroll.job?.cancel(null)
                     autoScroll.counter.value = 0
                     running.value = false
                 } else {
                     autoScroll.scope.launch { autoScroll.start() }
                 }
                
            }
        }
        return Unit
    }
}
