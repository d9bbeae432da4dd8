/*
 * Fills a lazy list scope with one of two fixed item layouts. The arguments of either public
 * constructor are held in the same six untyped fields and regain their types only when the list is
 * built. Mode 0 adds four items for a saved device: its clear section through
 * DeviceFabMenuContent, a shared static item, help through DeviceHelpContent and the connection
 * test through DeviceSavedContent. Mode 1 adds a records item followed by one item per line name.
 */
package app.bluetooth.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import storage.SavedDevice
import app.lists.ListContentType
import app.tracks.RecordsItem
import app.spo.data.SelectedLineItem

/**
 * Obsah líného seznamu: režim 0 = LazyColumn s uloženým zařízením, nápovědou a testem připojení;
 * režim 1 = LazyRow se záznamy a položkami pro jednotlivé linky.
 */
internal class DeviceLazyListContent private constructor(
    val mode: Int,
    val onCallback: Function1<*, Unit>,
    val primaryItems: Any?,
    val secondaryItems: Any?,
    val selectedValue: Any?,
    val tracks: Any?
) : (LazyListScope) -> Unit {

    /**
     * In mode 0, primaryItems holds the device, secondaryItems the clear callback, selectedValue
     * the dialog flag and tracks the nullable test flag, so the casts below must follow this
     * mapping.
     */
    constructor(
        savedDevice: SavedDevice,
        onClearDevice: () -> Unit,
        showDialog: MutableState<Boolean>,
        testEnabled: Boolean?,
        connectToDevice: (SavedDevice) -> Unit
    ) : this(0, connectToDevice, savedDevice, onClearDevice, showDialog, testEnabled)

    /**
     * In mode 1 the same fields hold the line names, the records, the selected track number and
     * the track list, and onCallback holds the selection callback.
     */
    constructor(
        lineNames: List<String>,
        records: ArrayList<*>,
        selectedTrackNumber: String,
        onSelectionChange: (String) -> Unit,
        tracks: List<*>
    ) : this(1, onSelectionChange, lineNames, records, selectedTrackNumber, tracks)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: LazyListScope) {
        // Any mode other than 0 falls through to the line layout, which only the second
        // constructor sets up.
        when (mode) {
            0 -> {
                val savedDevice = primaryItems as SavedDevice
                val onClearDevice = secondaryItems as () -> Unit
                val showDialog = selectedValue as MutableState<Boolean>
                val connectToDevice = onCallback as (SavedDevice) -> Unit
                scope.item(
                    content = composableLambdaInstance(-1983110736, true, DeviceFabMenuContent(0, onClearDevice, savedDevice))
                )
                scope.item(content = BluetoothSingletons.staticItem)
                scope.item(
                    content = composableLambdaInstance(2029741800, true, DeviceHelpContent(0, showDialog))
                )
                scope.item(
                    content = composableLambdaInstance(
                        -1046945879,
                        true,
                        DeviceSavedContent(tracks as Boolean?, connectToDevice, savedDevice)
                    )
                )
            }
            else -> {
                val lineNames = primaryItems as List<String>
                val records = secondaryItems as List<*>
                val selectedTrackNumber = selectedValue as String
                val onSelectionChange = onCallback as (String) -> Unit
                val tracks = this.tracks as List<*>
                scope.item(
                    content = composableLambdaInstance(
                        -1094076739,
                        true,
                        RecordsItem(records as ArrayList<*>, selectedTrackNumber, onSelectionChange)
                    )
                )
                // With three names the list gets three line items after the records item, each
                // keyed by position because no key function is passed. With no names only the
                // records item remains.
                val size = lineNames.size
                scope.items(
                    size,
                    null,
                    ListContentType(1, lineNames),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        SelectedLineItem(lineNames, tracks, selectedTrackNumber, onSelectionChange)
                    )
                )
            }
        }
    }
}
