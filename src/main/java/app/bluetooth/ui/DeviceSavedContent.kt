/*
 * Draws the connection test section for one saved device and hands it a remembered click action
 * that calls the connect callback with that device.
 */
package app.bluetooth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import storage.SavedDevice
import app.saveddevice.ConnectionTestSection

/** Položka s testem připojení k uloženému zařízení (ConnectionTestSection). */
internal class DeviceSavedContent(
    val enabled: Boolean?,
    val onConnect: (SavedDevice) -> Unit,
    val device: SavedDevice
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(layout: LazyItemScope, composer: Composer, changed: Int) {
        composer.startReplaceableGroup(-2083217806)
        // The non-short-circuit or makes both changed checks run every time, so each argument
        // keeps its own slot. The action is rebuilt whenever either input differs from the last
        // composition.
        val inputsChanged = composer.changed(onConnect) or composer.changed(device)
        var action = composer.rememberedValue()
        if (inputsChanged || action === Composer.Empty) {
            action = {
                onConnect(device)
            }
            composer.updateRememberedValue(action)
        }
        composer.endReplaceableGroup()
        ConnectionTestSection(
            testItem = enabled,
            onTest = action as () -> Unit,
            composer = composer,
            changed = 0
        )
    }
}
