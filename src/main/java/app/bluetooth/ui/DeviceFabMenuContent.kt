/*
 * Renders one of two menu bodies from an untyped state and callback pair, chosen by mode. Mode 0
 * casts them to a SavedDevice and a clear callback for ClearDeviceSection. Any other mode casts
 * them to a BluetoothTestConfig and a String callback that every button shares. Mode, state and
 * content must match in type, or the casts throw.
 */
package app.bluetooth.ui

import androidx.compose.runtime.Composer
import app.railway.ActivityType
import app.config.BluetoothTestConfig
import storage.SavedDevice
import app.fab.FloatingActionButtonForType
import app.fab.FloatingButtonByState
import app.fab.PrimaryActionButton
import app.spo.model.FilterType
import app.saveddevice.ClearDeviceSection

/** Režim 0: položka s uloženým zařízením (ClearDeviceSection); jinak tlačítka RowFabMenu podle konfigurace. */
internal class DeviceFabMenuContent(
    val mode: Int,
    val content: Function<*>,
    val state: Any?
) : (Any, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(layout: Any, composer: Composer, changed: Int) {
        // Only mode 0 takes this branch; every other value, not just 1, builds the button set.
        if (mode == 0) {
            val savedDevice = state as SavedDevice
            val onClearDevice = content as () -> Unit
            ClearDeviceSection(
                device = savedDevice,
                onClearDevice = onClearDevice,
                composer = composer,
                flags = 0
            )
        } else {
            // Each optional button sits in its own replaceable group, so showing or hiding it does
            // not shift the slots of the calls after it. For example, TOMORROW with NORMAL_XML
            // gives the Bluetooth button, the state button and SPO.
            composer.startReplaceableGroup(-2059101919)
            val config = state as BluetoothTestConfig
            val onAction = content as (String) -> Unit
            if (config.dayFilter == FilterType.TOMORROW) {
                PrimaryActionButton(app.station.BluetoothMenuItem.BLUETOOTH, onAction, composer, 6)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2059096954)
            if (config.dayFilter == FilterType.YESTERDAY) {
                PrimaryActionButton(app.station.GpsMenuItem.GPS, onAction, composer, 6)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2059091810)
            if (config.activityType == ActivityType.NORMAL_XML) {
                FloatingButtonByState(6, composer, onAction, config.fabState)
            }
            composer.endReplaceableGroup()
            // The SPO button is outside every condition, so it appears in every non-zero mode.
            FloatingActionButtonForType(app.station.SpoMenuItem.SPO, onAction, composer, 6)
        }
    }
}
