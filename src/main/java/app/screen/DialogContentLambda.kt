/*
 * Chooses dialog content by kind. Kind 0 draws a TrainItemCard from TrainOfflineUIData and
 * RenveZaActions. Any other kind shows ConnectionRepository.TitledContent, with primary as the
 * title and secondary as the content.
 */
package app.screen

import renveza.RenveZaActions

import app.cards.TrainItemCard

import app.dialog.ConnectionRepository

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DialogContentLambda(kind: Int, primary: Any, secondary: Any, modifier: Modifier) {
    when(kind) {
        0 -> {
            val trainData = primary as TrainOfflineUIData
            val actions = secondary as RenveZaActions
            TrainItemCard(trainData, actions, modifier) }
        else -> {
            val title = primary as String
            val content = secondary as String
            ConnectionRepository.TitledContent(title, content, modifier) }
    }

}
