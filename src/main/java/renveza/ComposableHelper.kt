/*
 * Renders one of three composables from two stored values, chosen by kind. Each branch casts first
 * and second back to that branch's types and ignores the changed argument. Each passes the stored
 * flags, with bit 0 set, through updateChangedFlags. A kind that does not match the stored types
 * throws ClassCastException during composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import app.saveddevice.ClearDeviceSection
import storage.SavedDevice
import helpers.LayoutHelpers
import app.station.MenuItem2
import app.filedownload.Train2
import app.ui.util.ComposeUtilsKt

class ComposableHelper(
    @JvmField val flags: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : (t_2, Int) -> Unit {
    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                val train = first as Train2
                val actions = second as RenveZaActions
                ComposeUtilsKt.TrainActionButtons(train, actions, composer, updateChangedFlags(flags or 1))
            }

            1 -> {
                val savedDevice = first as SavedDevice
                val onClearDevice = second as () -> Unit
                ClearDeviceSection(savedDevice, onClearDevice, composer, updateChangedFlags(flags or 1))
            }

            else -> {
                // Any kind other than 0 or 1 renders the primary button. Here first is the item
                // and second the handler, which is the reverse of kind 1 in CallbackInvoker.
                val type = first as MenuItem2
                val onFabClick = second as (MenuItem2) -> Unit
                ComposeUtilsKt.PrimaryActionButton(type, onFabClick, composer, updateChangedFlags(flags or 1))
            }
        }
    }
}
