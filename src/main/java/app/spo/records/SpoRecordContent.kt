package app.spo.records

import androidx.compose.runtime.Composable
import app.spo.data.ShowSpoScreen
import app.spo.screen.SpoScreenCallbacks
import app.spo.ui.ScreenController
import app.spo.ui.SpoCallbacks

/**
 * The SPO dialog's records (ComposeContentLambda): ShowSpoScreen with the dialog's state, its
 * confirm, "Zpět do menu" and "Zavřít bez seznámení" actions; a record's tap does nothing here.
 */
@Composable
fun showSpoRecordContent(controller: ScreenController, callbacks: SpoCallbacks) {
    ShowSpoScreen(controller, SpoScreenCallbacks({ _, _ -> }, callbacks.onConfirm, { callbacks.onBackToMenu() }, { callbacks.onClose() }))
}
