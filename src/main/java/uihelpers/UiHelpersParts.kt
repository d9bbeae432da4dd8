package uihelpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.util.BrakeModeSection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.filedownload.FileType
import app.filedownload.Train2
import app.norravex.NorraVexFormState
import app.spo.model.SpoRecord
import cz.melterel.etd.norravex.viewmodel.LocalStationsViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import renveza.RenveZaActions
import selnevo.SummaryRowsLambda

/** A train stored on the device, as the offline search lists it. */
typealias OfflineTrain = Train2

/** The vehicle form's section and its callbacks under the names NorraVexScreen uses. */
typealias NorraVexSectionModel = selnevo.SectionModel
typealias NorraVexCallbacks = selnevo.ClickCallbacks

/** Which timetable files a train card offers. */
enum class ExportType { PDF, XML, BOTH, NONE }

/** What a train card shows of a train; offline when its files are stored on the device. */
class TrainOfflineUIData(val train: Train2, val offline: Boolean = false) {
    val number: Int? get() = train.number
    val type: String? get() = train.type
    val timestamp: String get() = listOfNotNull(train.via, train.destination).joinToString(" → ")
    val canceled: Boolean get() = train.isTrainCanceled
    /** The train's day (its first day of validity, else its departure's), as the found trains' list gives days. */
    val dateTrain: String? get() = (train.validForDate?.firstOrNull() ?: train.departTime)?.let { util.DateFormatter.format(it) }
    val timeTrain: String? get() = train.departTime?.let { train.formatDepartTime() }
    val timeFrom: String get() = train.departTime?.let { train.formatDepartTime() } ?: ""
    val timeTo: String get() = train.arrivTime?.let { train.formatArrivTime() } ?: ""
    val exportType: ExportType
        get() = when (train.source) {
            FileType.PDF -> ExportType.PDF
            FileType.XML -> ExportType.XML
            FileType.BOTH -> ExportType.BOTH
            else -> ExportType.NONE
        }
}

/** The card's PDF button: a stored train opens its file, a found one is downloaded first. */
fun RenveZaActions.onPdfClick(train: TrainOfflineUIData) =
    if (train.offline) onOpenPDFClickOffline(train.train) else onOpenPDFClick(train.train)

/** The card's XML button, as onPdfClick. */
fun RenveZaActions.onXmlClick(train: TrainOfflineUIData) =
    if (train.offline) onXMLClickOffline(train.train) else onXMLClick(train.train)

/** A stored train of the offline search: the offline list's row (app.screen's train card and divider). */
@Composable
fun FoundTrainItem(train: OfflineTrain, callback: RenveZaActions) {
    app.screen.TrainListItemComposable(0, listOf(train), callback, 0)
}

/** The SPO record's additional texts in one line. */
val SpoRecord.additionalText: String
    get() = with(additionalTexts) {
        listOfNotNull(firstTrackSectionText, beforeStationText, afterStationText, secondTrackSectionText).joinToString(" ")
    }

@Composable
fun isLargeScreen(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600

@Composable
fun isPortrait(): Boolean = LocalConfiguration.current.screenHeightDp >= LocalConfiguration.current.screenWidthDp

@Composable
fun SectionTitle(text: String) {
    Text(text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(vertical = 8.dp))
}

/** A check box with its label; the whole row follows checked. */
@Composable
fun LabeledCheckbox(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(label)
    }
}

/** An icon button drawing the given drawable. */
@Composable
fun IconActionButton(iconResId: Int, onClickAction: () -> Unit) {
    IconButton(onClick = onClickAction) { Icon(painterResource(iconResId), contentDescription = null, tint = androidx.compose.ui.graphics.Color.Unspecified) }
}

/** The train's day and departure, then its departure and arrival times. */
@Composable
fun TrainTimeInfo(date: String, time: String, from: String, to: String) {
    Text("$date $time")
    Text("$from – $to")
}

/** A form section: its legend line above its content. */
@Composable
fun SectionWithLegend(title: String?, legend: List<Pair<String, Float>>, content: @Composable () -> Unit) {
    Column {
        renderLegendItems(legend)
        Column(modifier = Modifier.padding(8.dp)) { content() }
    }
}

/**
 * The vehicle form's "Sepsáno v" section: MainComposeContent's station row (the VD station
 * dropdown and the station-list button); the list shows the stations and a pick selects one.
 */
@Composable
fun MainComposeContent(model: NorraVexActivityViewModel, callbacks: NorraVexCallbacks?) {
    val form = remember { NorraVexFormState() }
    app.main.compose.MainComposeContent(model, 2, form).invoke(currentComposer, 0)
    if (form.stationListOpen.value) {
        // the activity's (its factory builds the view models; a navigation destination's can't)
        val stationsModel: LocalStationsViewModel = viewModel(LocalActivity.current as ComponentActivity)
        val query = stationsModel.queryState.collectAsState().value
        val stations = stationsModel.stations.collectAsState().value
        AlertDialog(
            onDismissRequest = { form.stationListOpen.value = false },
            title = { Text("Stanice") },
            text = {
                Column {
                OutlinedTextField(value = query, onValueChange = { stationsModel.queryState.value = it }, label = { Text("Název stanice") })
                LazyColumn {
                    items(stations) { station ->
                        TextButton(onClick = {
                            model.selectFilter(station)
                            callbacks?.onClick(station)
                            form.stationListOpen.value = false
                        }) { Text(station) }
                    }
                }
                }
            },
            confirmButton = { TextButton(onClick = { form.stationListOpen.value = false }) { Text("Zavřít") } }
        )
    }
}

/** "Brzdící procenta": the needed and actual brake percentages. */
@Composable
fun BrakePercentContent() {
    SummaryRowsLambda()
}

/** "Režim brždění vlaku": the view model's BrakeModeSection. */
@Composable
fun TrainSectionContent(model: NorraVexActivityViewModel) {
    model.BrakeModeSection(currentComposer, 0)
}

/** "Poznámky": free text. */
@Composable
fun ScreenNotesLambda(model: NorraVexActivityViewModel) {
    val notes = remember { mutableStateOf("") }
    OutlinedTextField(value = notes.value, onValueChange = { notes.value = it }, modifier = Modifier.fillMaxWidth())
}

/** The button to the form's next part. */
@Composable
fun DalšíSekce(text: String, onClick: () -> Unit) {
    Button(onClick = onClick) { Text(text) }
}
