/*
 * Adapts one of three composable row functions to a (Composer, Int) call. It picks the callee by
 * the captured kind and hands it the captured payload, enabled flag, action and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.content.ItemContent
import app.rows.SpoRecordRows
import app.spo.model.SpoRecord
import app.state.ScreenState
import app.bluetooth.BluetoothUi

class ActionContent(
    val payload: Any,
    val enabled: Boolean,
    val action: Function<*>,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, value: Int) {
        // Kind 0 treats payload as a SpoRecord and kind 1 as a ScreenState; any other kind treats
        // it as a button's String. A payload of the wrong type fails here with ClassCastException.
        when (kind) {
            // The cast to (Any?) -> Unit checks only that action takes one argument, because
            // parameter types are erased, so a type mismatch surfaces only inside the callee.
            0 -> SpoRecordRows.SpoRecordRow(
                payload as SpoRecord,
                enabled,
                action as (Any?) -> Unit,
                composer,
                updateChangedFlags(flags or 0b1),
            )
            1 -> ItemContent.StateContent(
                payload as ScreenState,
                enabled,
                action as (Any?) -> Unit,
                composer,
                updateChangedFlags(flags or 0b1),
            )
            else -> BluetoothUi.ActionButton(
                payload as String,
                enabled,
                action as () -> Unit,
                composer,
                updateChangedFlags(flags or 0b1),
            )
        }
    }
}
