package renveza

import V.t_2
import V.u_2
import storage.SavedDevice
import helpers.LayoutHelpers
import app.station.MenuItem2
import app.filedownload.Train2
import app.ui.util.ComposeUtilsKt

/**
 * kind picks which composable is drawn. first and second must have the types that branch casts to,
 * or invoke throws.
 */
class ComposableHelper(
    @JvmField val flags: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : (t_2, Int) -> Unit {
    /**
     * changed is ignored. Each branch sets the lowest bit of the stored flags before passing them
     * on.
     */
    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                val train = first as Train2
                val actions = second as RenveZaActions
                ComposeUtilsKt.TrainActionButtons(train, actions, composer, u_2.a0(flags or 1))
            }

            1 -> {
                val savedDevice = first as SavedDevice
                val onClearDevice = second as () -> Unit
                LayoutHelpers.ClearDeviceSection(savedDevice, onClearDevice, composer, u_2.a0(flags or 1))
            }

            else -> {
                val type = first as MenuItem2
                val onFabClick = second as (MenuItem2) -> Unit
                ComposeUtilsKt.PrimaryActionButton(type, onFabClick, composer, u_2.a0(flags or 1))
            }
        }
    }
}
