@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.filedownload.Train2
import app.search2.SearchForm
import app.search2.paIdentCards
import app.search2.SearchResultsData
import app.search2.SearchScreenActions
import app.search2.SearchScreenState
import app.search2.TrainSelectionHandler
import app.ui.util.ToggleFabState
import cz.melterel.etd.evmerio.test.R
import renveza.RenveZaActions
import uihelpers.TrainItemCard
import uihelpers.TrainOfflineUIData

/*
 * Composables of the train search and its results in lowered form (composer, changed flags, default-argument
 * mask), each registering its first-commit restart scope.
 */

/** The first text of [value] in [count] sp and [weight]; no [value], no text. */
fun StyledTextItem(value: Pair<*, *>?, modifier: Modifier?, count: Int, weight: FontWeight?, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391636)
    composableLambdaInstance(-1270391637, true, @Composable {
        Text(value?.first?.toString() ?: "", modifier ?: Modifier, color = colorResource(R.color.textcolor), fontSize = count.sp, fontWeight = weight)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableAction(value, modifier, count, weight, changed))
}

/**
 * The search form over [state] (app.search2.SearchForm: the train number, the HV number, the company, "Vyhledat",
 * which searches through [actions], and the favourite trains). Default bit 2: no [onBack].
 */
fun SearchScreen(state: SearchScreenState, actions: SearchScreenActions, onBack: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(-1270391638)
    composableLambdaInstance(-1270391639, true, @Composable {
        Column(Modifier.fillMaxWidth()) { SearchForm(state, actions) }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableAction(state, actions, onBack, changed, defaults, 1))
}

/**
 * A PDF timetable (app.spo.data.pdfContentView: the Base64 [content] in the PDF view, [isInteraction] on a tap);
 * default bit 2: no [onPageChange].
 */
fun pdfContentView(content: String, isInteraction: () -> Any?, onPageChange: Function1<Nothing, Unit>?, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(-1270391640)
    @Suppress("UNCHECKED_CAST")
    val pageChange = if (defaults and 4 != 0) null else onPageChange as ((Int) -> Unit)?
    composableLambdaInstance(-1270391641, true, @Composable {
        app.spo.data.pdfContentView(content, { isInteraction() as Boolean }, pageChange ?: {})
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableAction(content, isInteraction, onPageChange, changed, defaults, 2))
}

/** The found trains to choose from: each with its number, type and route, [chosen] marked; a tap hands it to [onSelect]. */
fun TrainSelectionList(trains: List<*>, chosen: Train2?, onSelect: TrainSelectionHandler, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391642)
    composableLambdaInstance(-1270391643, true, @Composable {
        Column(Modifier.fillMaxWidth()) {
            trains.filterIsInstance<Train2>().forEach { train ->
                Row(Modifier.fillMaxWidth().clickable { onSelect(train) }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = train == chosen, onClick = { onSelect(train) })
                    Text(
                        "${train.type ?: ""} ${train.number ?: ""}  " + listOfNotNull(train.via, train.destination).joinToString(" → "),
                        color = colorResource(R.color.textcolor)
                    )
                }
            }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(TrainSelectionBlock(trains, chosen, onSelect, changed, 1))
}

/**
 * The train results: a new search (data.onNewSearchTrain), with several trains found their choice
 * (TrainSelectionList), then the chosen train's cards (one per PA ident, app.search2.paIdentCards) with their
 * PDF/XML buttons ([actions]); [offline] marks a stored train.
 */
fun acquaintanceRow(data: SearchResultsData, actions: RenveZaActions, offline: Boolean, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391644)
    composableLambdaInstance(-1270391645, true, @Composable {
        Column(Modifier.fillMaxWidth()) {
            if (data.trains.size > 1) {
                TrainSelectionList(data.trains, data.chosenTrain, data.onTrainSelect as TrainSelectionHandler, currentComposer, 0)
            }
            TextButton(onClick = data.onNewSearchTrain) { Text("Nové hledání") }
            Column(Modifier.fillMaxWidth().testTag("results")) {
                data.chosenTrain?.let { train -> paIdentCards(train).forEach { TrainItemCard(TrainOfflineUIData(it, offline), actions) } }
            }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ItemListBlock(data, actions, offline, changed))
}

/** A small floating button showing [state]'s icon, marked while [checked]; a tap hands the other state to [onToggle]. */
fun StationDirectionButtons(state: ToggleFabState, checked: Boolean, onToggle: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391646)
    composableLambdaInstance(-1270391647, true, @Composable {
        SmallFloatingActionButton(onClick = { onToggle(!checked) }, containerColor = colorResource(if (checked) R.color.color_cd_dark_blue else R.color.colorWhite)) {
            Icon(state.icon, state.description)
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ItemListBlock(state, checked, onToggle, changed, 2))
}
