package app.search2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import uihelpers.DalšíSekce

/*
 * Screen parts drawn through ComposeScreenRenderer (kinds 1 and 2), which recomposes them with their arguments.
 */

/** The vehicle form's button to its next part: [text] on a button (uihelpers.DalšíSekce) that runs [onClick]. */
@Composable
@NonRestartableComposable
fun DalSection(model: NorraVexActivityViewModel, text: String, onClick: SwitchedCallback) {
    DalšíSekce(text, onClick)
}

/** A column with [modifier] drawing [content]. */
@Composable
@NonRestartableComposable
fun TrainDetailScreen(modifier: Modifier, items: List<Any?>, content: @Composable () -> Unit) {
    Column(modifier = modifier) { content() }
}
