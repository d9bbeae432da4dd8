/*
 * Renders one of several screen sections chosen by kind: a favourite item row, a ratio section,
 * the floating button for the current state, or the wide test-button layout. Item, flag and
 * callback are cast to what that kind needs, so a mismatch throws ClassCastException. Every branch
 * passes the stored changed flags with bit 0 set through updateChangedFlags, rather than the flags
 * given to invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.bluetooth.test.BluetoothTestConfig
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import app.station.DayModeMenuItem
import app.ui.section.SectionRatio
import app.fab.FloatingButtonByState

class ScreenContentLambda(
    private val item: Any,
    private val flag: Boolean,
    private val callback: Any,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Creates a kind 2 action. The DAY_MODE item stored here is never read, because kind 2 uses
     * only the callback and flag.
     */
    constructor(changedFlags: Int, callback: (Any) -> Unit, flag: Boolean) :
        this(DayModeMenuItem.DAY_MODE, flag, callback, changedFlags, 2)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val item = item as SpoItem
                @Suppress("UNCHECKED_CAST") val action = callback as SpoItemsActions
                FavoriteItemRow(
                    item = item,
                    selected = flag,
                    itemsAction = action,
                    composer = composer,
                    changedFlags = updateChangedFlags(changedFlags or 0b001),
                )
            }
            1 -> {
                val item = item as SectionRatio
                @Suppress("UNCHECKED_CAST") val callback = callback as () -> Unit
                // The flag arrives as forceValue, and the callback here takes no argument, unlike
                // kind 2 and the default kind.
                ratioSection(
                    ratio = item,
                    forceValue = flag,
                    onValueChange = callback,
                    composer = composer,
                    updateFlags = updateChangedFlags(changedFlags or 0b001),
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val callback = callback as (Any) -> Unit
                FloatingButtonByState(
                    composer = composer,
                    changedFlags = updateChangedFlags(changedFlags or 0b001),
                    onItemSelect = callback,
                    showFab = flag,
                )
            }
            else -> {
                val item = item as BluetoothTestConfig
                @Suppress("UNCHECKED_CAST") val callback = callback as (Any) -> Unit
                // Uses the wide layout, where ListItemContent's default kind uses the compact one
                // for the same configuration type.
                WideLayout(
                    buttonsState = item,
                    addButtonVisible = flag,
                    onItemEvent = callback,
                    composer = composer,
                    updateFlags = updateChangedFlags(changedFlags or 0b001),
                )
            }
        }
    }
}
