/*
 * Renders one list entry chosen by kind: an SPO record row, a Bluetooth device item, or the
 * compact test-button layout. The selected flag and callback are reused for each target's matching
 * parameter. The flags passed to invoke are ignored in favour of the stored ones with bit 0 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.model.SpoRecord
import app.bluetooth.BluetoothUi
import app.spo.pdf.ColorResolver
import app.bluetooth.test.BluetoothTestConfig

internal class ListItemContent(
    private val subject: Any,
    private val selected: Boolean,
    private val callback: ((Any) -> Unit)?,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Only this kind accepts a null callback.
            0 -> ColorResolver.SpoRecordItem(
                item = subject as SpoRecord,
                selected = selected,
                onSelect = callback,
                composer = composer,
                updateFlags = updateChangedFlags(changedFlags or 0b001),
            )

            // A null callback throws NullPointerException here and in the default branch; selected
            // is passed as onDeviceCompose.
            1 -> BluetoothUi.DeviceItem(
                device = subject as BluetoothDevice,
                onDeviceCompose = selected,
                onDeviceSelect = callback!!,
                composer = composer,
                updateFlags = updateChangedFlags(changedFlags or 0b001),
            )

            else -> CompactLayout(
                buttonsState = subject as BluetoothTestConfig,
                addButtonVisible = selected,
                onItemEvent = callback!!,
                composer = composer,
                updateFlags = updateChangedFlags(changedFlags or 0b001),
            )
        }
    }
}
