/*
 * Bundles three no-argument actions selected by kind. Kind 0 flips a record's active flag through
 * a callback, kind 1 forwards the selected Bluetooth device, and any other kind builds a
 * name-to-index map for a serial descriptor under a Json configuration. The callback and state
 * fields are untyped and cast per kind, so a mismatch fails only at invoke.
 */
package app.garmin.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.MutableState
import app.spo.model.SpoRecord
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import java.util.Locale

/** Runs the action chosen by [kind] on [callback] and [state]. */
class DeviceListAction(
    val callback: Any,
    val kind: Int,
    val state: Any,
) : () -> Any? {
    /**
     * Puts the callback first and fixes kind to 1, matching the device-selection branch.
     */
    constructor(state: MutableState<BluetoothDevice?>, callback: (BluetoothDevice) -> Unit) : this(callback, 1, state)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val spoRecord = state as SpoRecord
                @Suppress("UNCHECKED_CAST")
                val onContentChange = callback as (Boolean) -> Unit
                onContentChange(!spoRecord.isActive)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedDevice = state as MutableState<BluetoothDevice?>
                @Suppress("UNCHECKED_CAST")
                val select = callback as (BluetoothDevice) -> Unit
                // With no device selected, select is not called and Unit is still returned.
                selectedDevice.value?.let(select)
                return Unit
            }
            else -> {
                // Maps each element name of the descriptor, and its alternative names, to the element index.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val json = state as Json
                val descriptor = callback as SerialDescriptor
                // Lowercased keys are used only when the Json instance decodes enums
                // case-insensitively and the descriptor is an enum; otherwise names keep their
                // case.
                val useLowercaseEnums = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                zb.m_2.k(descriptor, json)
                for (i in 0..<descriptor.elementsCount) {
                    val annotations = descriptor.getElementAnnotations(i)

                    val nameAnnotations = annotations.filterIsInstance<JsonNames>()

                    // Aliases are read only when an element carries exactly one JsonNames
                    // annotation; none or several add nothing for that element.
                    nameAnnotations.singleOrNull()?.names?.forEach { name ->
                        val key = if (useLowercaseEnums) name.lowercase(Locale.ROOT) else name
                        zb.m_2.c(map, descriptor, key, i)
                    }

                    if (useLowercaseEnums) {
                        val elementName = descriptor.getElementName(i).lowercase(Locale.ROOT)
                        zb.m_2.c(map, descriptor, elementName, i)
                    }
                }
                // An empty result is returned as emptyMap() instead of the LinkedHashMap.
                return map.ifEmpty { emptyMap() }
            }
        }
    }
}
