package app.main.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontWeight
import app.screen.TrainListItemComposable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import app.settings.SpeedometerStore as SettingsStore
import app.callbacks.SwitchCallback
import app.search2.TimetableOpener
import app.speedometer.SpeedometerViews
import app.spo.model.FilterType
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main_compose.MainComposeActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * MainComposeActivity's content: AttachmentsList variant 0 (the app theme around the main screen
 * of MainComposeContent) with these preferences and the activity.
 */
@Composable
fun AttachmentsList(activitySettingsPreferences: SettingsStore) {
    val activity = LocalContext.current as MainComposeActivity
    AttachmentsList(activitySettingsPreferences, 0, activity).invoke(currentComposer, 0)
}

/** DismissDialog for lowered callers (MainComposeContent, DismissDialogLambda). */
@JvmName("DismissDialogLowered")
fun DismissDialog(visible: Boolean, onDismiss: () -> Unit, onInvalidateToken: suspend () -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(1391265721, true, @Composable {
        DismissDialog(visible, onDismiss, onInvalidateToken)
    }).invoke(composer, changed)
}

/**
 * The unauthorized dialog: shown after the server refused the session (a 401). The driver can
 * only sign in again: the token is invalidated and the app restarts at its launcher.
 */
@Composable
fun DismissDialog(visible: Boolean, onDismiss: () -> Unit, onInvalidateToken: suspend () -> Unit) {
    if (!visible) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Neplatné přihlášení") },
        text = { Text("Platnost přihlášení vypršela. Přihlaste se prosím znovu.") },
        confirmButton = {
            TextButton(onClick = { scope.launch { restartApp(onInvalidateToken, context) } }) { Text("Přihlásit") }
        }
    )
}

/** A dialog with the given content for lowered callers (MainComposeContent's logout dialog). */
fun ShowDialog(content: @Composable () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-1046702237, true, @Composable {
        Dialog(onDismissRequest = onDismiss, content = content)
    }).invoke(composer, changed)
}

/**
 * The logout dialog's content: "Ano" deletes the driver's token and data and restarts the app
 * (restartApp holds the running logout meanwhile), "Ne" closes it.
 */
class LogoutDialogContent(
    private val triggerLogout: MutableState<Boolean>,
    private val restartApp: MutableState<Any?>,
    private val activity: MainComposeActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Card {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text("Opravdu se chcete odhlásit?")
                if (restartApp.value != null) {
                    CircularProgressIndicator()
                } else {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(onClick = { triggerLogout.value = false }) { Text("Ne") }
                        TextButton(onClick = {
                            restartApp.value = activity.lifecycleScope.launch {
                                restartApp({ LogoutCoroutine(activity).run() }, activity)
                            }
                        }) { Text("Ano") }
                    }
                }
            }
        }
    }
}

/** The speedometer chooser's outcome on the main screen (kind 0): a refused choice (null) offers the logout. */
class SearchResultsHolder(
    private val activity: MainComposeActivity,
    private val restartApp: MutableState<Any?>,
    private val triggerLogout: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> if (result == null && restartApp.value == null) triggerLogout.value = true
        }
    }
}

/** Sets the unauthorized flag on each 401 event (kind 0). */
class UnauthorizedEventCollector(private val kind: Int, private val unauthorized: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        when (kind) {
            0 -> if (value) unauthorized.value = true
        }
    }
}

/** SpeedometerScreen for lowered callers (MainComposeContent); restarts through ComposableContentLambda (kind 0). */
@JvmName("SpeedometerScreenLowered")
fun SpeedometerScreen(settings: SettingsStore, searchViewModel: SearchFragmentViewModel, onResult: (Any?) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-2107318063)
    composableLambdaInstance(-2107318062, true, @Composable {
        SpeedometerScreen(settings, searchViewModel, onResult)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableContentLambda(settings, searchViewModel, onResult, changed, 0))
}

/**
 * A label over its options, the selected one bold; restarts through ComposableContentLambda (kind 1),
 * which gives its parameters.
 */
fun LabeledSelection(label: String, selected: String, options: List<String>, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-2107318061)
    composableLambdaInstance(-2107318060, true, @Composable {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(label)
            options.forEach { Text(it, fontWeight = if (it == selected) FontWeight.Bold else FontWeight.Normal) }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableContentLambda(label, selected, options, changed, 1))
}

/**
 * The bug report's stored screenshots as the first commit's selectable tiles (app.screen.TrainListItemComposable,
 * kind 1) with the button that deletes the selected ones; restarts through ComposableContentLambda (kind 2).
 */
fun ScreenshotScreen(screenshots: List<*>, selectedImages: SnapshotStateList<*>, deleteSelected: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-2107318059)
    composableLambdaInstance(-2107318058, true, @Composable {
        Column {
            LazyVerticalGrid(columns = GridCells.Adaptive(120.dp), modifier = Modifier.weight(1f)) {
                items(screenshots.size) { index ->
                    Box(modifier = Modifier.height(200.dp)) {
                        TrainListItemComposable(1, screenshots.filterNotNull(), selectedImages, index)
                    }
                }
            }
            Button(onClick = deleteSelected, enabled = selectedImages.isNotEmpty()) { Text("Smazat") }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableContentLambda(screenshots, selectedImages, deleteSelected, changed, 2))
}

/**
 * The speedometer chooser, shown while the search view model's dialog controller asks for it (a downloaded XML
 * timetable, dialogController.xml): the first commit's card (SpeedometerViews.SpeedometerTypeDialog) for the train,
 * the stored speedometer chosen at first; a choice is stored (SwitchCallback kind 3), its button hands the type to
 * onResult and opens the timetable; closing it opens nothing.
 */
@Composable
fun SpeedometerScreen(settings: SettingsStore, searchViewModel: SearchFragmentViewModel, onResult: (Any?) -> Unit) {
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(searchViewModel) { collectBooleanFlow(searchViewModel, visible) }
    if (!visible.value) return
    val dialog = searchViewModel.dialogController
    val xml = dialog.xml
    val context = LocalContext.current
    SpeedometerViews.SpeedometerTypeDialog(
        xml?.trainNumber ?: 0, xml?.wasEnhanced ?: true, settings.getSpeedometerType().ordinal.takeIf { it < 4 } ?: 0,
        SwitchCallback(3, settings),
        { dialog.xml = null; dialog.update(null) },
        {
            val type = settings.getSpeedometerType()
            dialog.xml = null
            dialog.update(type)
            onResult(type)
            xml?.let {
                // the found train's day and departure, as MainActivity opens it (the event's departureTime adds the two)
                val train = searchViewModel.searchResults.trains.value?.firstOrNull { found -> found.number == it.trainNumber }
                TimetableOpener.openXml(
                    context, it.trainNumber, it.paIdent, it.filename, it.trainTransportID,
                    train?.validForDate?.firstOrNull() ?: it.departureTime, train?.departTime ?: it.departureTime, FilterType.NONE, false, false
                )
            }
        },
        currentComposer, 0
    )
}

/** The label of a close button. */
val closeButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Zavřít") }

/** A row with one action button. */
@Composable
fun ActionRow(text: String, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Center) {
        TextButton(onClick = onClick) { Text(text) }
    }
}
