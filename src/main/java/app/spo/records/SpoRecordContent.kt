package app.spo.records

import androidx.compose.runtime.Composable
import app.spo.data.ShowSpoScreen
import app.spo.screen.SpoScreenCallbacks
import app.spo.ui.ScreenController
import app.spo.ui.SpoCallbacks

/**
 * The SPO dialog's records (ComposeContentLambda): ShowSpoScreen with the dialog's state, its
 * confirm, "Zpět do menu" and "Zavřít bez seznámení" actions. A record's tap acquaints the driver
 * with it: the dialog's per-record action, onRecordAcquired (SwitchedBiAction 0: record, acquired ->
 * acquisitions.setAcquired).
 */
@Composable
fun showSpoRecordContent(controller: ScreenController, callbacks: SpoCallbacks) {
    ShowSpoScreen(controller, SpoScreenCallbacks({ record, _ -> callbacks.onRecordAcquired(record, true) }, callbacks.onConfirm,
        { callbacks.onBackToMenu() }, { callbacks.onClose() }))
}
