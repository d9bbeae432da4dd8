/*
 * Stores a variant and two untyped arguments, then, when invoked with a Composer, calls the view
 * selected by variant: 0 is the cancel handler, 1 the main screen, 2 the paired-devices header, 3
 * the device confirm dialog, and any other value the record screen. The general constructor takes
 * the variant from its caller, while the two-argument constructor fixes it to 2. Every branch
 * passes the stored flags with bit 0 set via updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedometer.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.UiHelpers
import app.devices.DeviceDialogs
import app.devices.DeviceViews
import app.records.RecordViews
import app.screen.ScreenCallbacks
import app.screen.ScreenState
import app.tracks.TrackActions
import app.tracks.TrackState
import app.ui.Views

class ScreenLambda : Function2<Composer?, Int, Unit> {
    // Selects which composable this lambda re-invokes
    private val variant: Int
    private val first: Any?
    private val second: Any?
    private val flags: Int

    constructor(flags: Int, variant: Int, first: Any?, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
        this.flags = flags
    }

    constructor(refresh: () -> Unit, flags: Int) {
        variant = 2
        second = "Dostupná spárovaná zařízení"
        first = refresh
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        when (variant) {
            // CancelHandler receives the flags before the composer and first as its callback.
            // second may be null, as the Modifier? cast allows.
            0 -> UiHelpers.CancelHandler(
                updateChangedFlags(0b1 or this.flags),
                composer,
                first as () -> Unit,
                second as Modifier?
            )
            1 -> Views.Screen(first as ScreenState, second as ScreenCallbacks,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
            2 -> DeviceViews.PairedDevicesHeader(first as () -> Unit,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
            3 -> DeviceDialogs.ConfirmDialog(first as () -> Unit, second as () -> Unit,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
            else -> RecordViews.RecordScreen(first as TrackState, second as TrackActions,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
        }
    }
}
