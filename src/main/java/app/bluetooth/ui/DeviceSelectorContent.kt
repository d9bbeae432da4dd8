/*
 * Calls SavedDeviceScreen or SuggestionDropdown again with arguments captured at construction, so
 * the call can be run later with only a composer. Both public constructors store their arguments
 * in the same untyped fields, and invoke casts them back by mode. The file-level suppression gives
 * access to updateChangedFlags, which the runtime does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bluetooth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import storage.SavedDevice
import app.dropdown.SuggestionDropdown
import app.saveddevice.SavedDeviceScreen

/** Znovu vykreslí SavedDeviceScreen (režim 0) nebo SuggestionDropdown (režim 1). */
internal class DeviceSelectorContent private constructor(
    val mode: Int,
    val onChange: Function1<*, Unit>,
    val changedFlags: Int,
    val name: Any?,
    val selectedItem: Any?,
    val items: Any?
) : (Composer, Int) -> Unit {

    /**
     * In mode 0, name holds the device, selectedItem the nullable test flag, items the clear
     * callback and onChange the connect callback.
     */
    constructor(
        savedDevice: SavedDevice,
        testEnabled: Boolean?,
        connectToDevice: (SavedDevice) -> Unit,
        onClearDevice: () -> Unit,
        changedFlags: Int
    ) : this(0, connectToDevice, changedFlags, savedDevice, testEnabled, onClearDevice)

    constructor(
        name: String?,
        selectedItem: String,
        items: java.util.ArrayList<String>,
        onChange: (String) -> Unit,
        changedFlags: Int
    ) : this(1, onChange, changedFlags, name, selectedItem, items)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // Both branches reuse the stored flags with bit 0 set, the bit Compose reads as a
            // request to run the call rather than skip it.
            0 -> SavedDeviceScreen(
                name as SavedDevice,
                selectedItem as Boolean?,
                onChange as (SavedDevice) -> Unit,
                items as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> SuggestionDropdown(
                label = name as String?,
                selectedItem = selectedItem as String,
                items = items as java.util.ArrayList<String>,
                onItemSelected = onChange as (String) -> Unit,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
