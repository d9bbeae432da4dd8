package app.spo.records

import androidx.compose.runtime.Composable
import app.spo.data.ShowSpoScreen
import app.spo.screen.SpoScreenCallbacks
import app.spo.ui.ScreenController
import app.spo.ui.SpoCallbacks

/**
 * The SPO dialog's records (ComposeContentLambda): ShowSpoScreen with the dialog's state, its
 * confirm, "Zpět do menu" and "Zavřít bez seznámení" actions. A record's tap (onItemClick: a record
 * and a String) does nothing: none of the dialog's actions takes that form. Its one per-record
 * action, onRecordAcquired (SwitchedBiAction 0: record, checked -> acquisitions.setAcquired), is a
 * record checkbox's (RecordLinesItem's onSelectionChange), drawn by a record view that is missing.
 */
@Composable
fun showSpoRecordContent(controller: ScreenController, callbacks: SpoCallbacks) {
    ShowSpoScreen(controller, SpoScreenCallbacks({ _, _ -> }, callbacks.onConfirm, { callbacks.onBackToMenu() }, { callbacks.onClose() }))
}
