package app.cards

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.TrainOfflineUIData
import app.search2.SwitchedCallback
import renveza.RenveZaActions

/**
 * A stored train's card in the offline list: uihelpers' train card over the row's train, whose
 * buttons open the stored files; a tap on the card opens its PDF offline (SwitchedCallback kind 1).
 * A row without a train draws nothing.
 */
@Composable
fun TrainItemCard(train: TrainOfflineUIData, callback: RenveZaActions, modifier: Modifier?) {
    val stored = train.train ?: return
    uihelpers.TrainItemCard(uihelpers.TrainOfflineUIData(stored, offline = true), callback, (modifier ?: Modifier).clickable(onClick = SwitchedCallback(train, 1, callback)))
}
