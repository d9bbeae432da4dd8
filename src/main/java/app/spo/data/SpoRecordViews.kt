/*
 * Renders the SPO record screen with Jetpack Compose and works out which validity dates and states
 * it shows. ShowSpoScreen holds the selected track name and the list scroll state, and filters
 * state.records by that name. It feeds the filtered list to ShowLineNamesFilterList and picks a
 * bottom bar by state.dialogStage. The lists report through isAtEnd whether they can still scroll
 * forward, and ShowSpoScreen keeps that flag as one of the conditions that enable confirming. The
 * text helpers turn SPOValidity start and end strings into millis via DateFormatter and, through
 * isTimestampWithinDay, decide which of them are printed and which become empty strings.
 */
package app.spo.data

import android.util.Log
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.model.SPOValidity
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import app.spo.model.ValidityState
import app.spo.screen.DialogStage
import app.spo.screen.SpoRecordItem
import app.spo.screen.SpoScreenCallbacks
import app.spo.screen.SpoScreenState
import app.contact.DateFormatter
import app.bluetooth.BluetoothUi.Companion.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.TextActionButton
import app.spo.data.ScreenRenderer.isCompact as isCompactScreen
import app.ui.theme.isDarkTheme
import app.util.toLocalDateFromMillis
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Shows a checklist icon and an activeCount/totalCount label, green only when the two counts are
 * equal and red otherwise, so 3/5 is red while 5/5 and 0/0 are green; compact screens get the
 * smaller font and icon.
 */
@Composable
fun showCountBadge(activeCount: Int, totalCount: Int) {
    val color = if (activeCount == totalCount) colorResource(R.color.colorGreenDark) else colorResource(R.color.color_cdt_red)
    val fontSize = if (isCompactScreen()) 20.sp else 32.sp
    val iconSize = if (isCompactScreen()) 24.dp else 40.dp

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_checklist),
            contentDescription = "",
            modifier = Modifier.size(iconSize),
            tint = color
        )
        Text(text = "$activeCount/$totalCount", color = color, fontSize = fontSize)
    }
}

/**
 * Draws the start and end texts of one validity period stacked, followed by a 150 dp divider, at
 * the given sp size.
 */
@Composable
fun showDateValidityRow(validity: SPOValidity, displayToday: Boolean, displayYesterday: Boolean, textSize: Int) {

    // The 0 and Long.MAX_VALUE fallbacks here only feed the debug logs; the displayed texts come
    // from getStartValidityText and getEndValidityText, which apply the same fallbacks themselves.
    val validFrom = validity.validFrom?.let{
        DateFormatter.parseDateToMillis(it)
    } ?: 0L
    val validTo = validity.validTo?.let { DateFormatter.parseDateToMillis(it) } ?: Long.MAX_VALUE

    Log.d("displayYesterday", "DateRowV2 rerender with time: " + DateFormatter.reformatDate(validFrom) + " - "+ DateFormatter.reformatDate(validTo) + " yesterday: " +displayYesterday)
    val validFromText = getStartValidityText(validity, displayToday)
    val validToText = getEndValidityText(validity, displayToday, displayYesterday)
    // When neither date falls on a day those helpers accept, both strings are empty and the whole
    // block, divider included, is skipped, leaving only a log entry.
    if (validFromText.isNotEmpty() || validToText.isNotEmpty()) {
        Column() {
            Text(
                text = validFromText,
                fontSize = textSize.sp,
            )
            Text(
                text = validToText,
                fontSize = textSize.sp,
            )
        }
        HorizontalDivider(
            modifier = Modifier.width(150.dp),
            thickness = 1.dp,
            color = colorResource(R.color.textcolor)
        )
    } else {
        Log.d("displayYesterday", "both are empty" + validFromText + " - " + validToText + " - for date: " + DateFormatter.reformatDate(validFrom) + " - " + DateFormatter.reformatDate(validTo))
    }
}

/**
 * Bottom bar for the INITIAL dialog stage. dateFiltered holds the records of the selected track,
 * or the whole list when the selection is "Vše", and it is what onConfirm receives together with
 * true. One layout is used when every record is acquired and all tracks are shown; a general
 * layout is used in every other case.
 */
@Composable
fun showTrackSelectionList(
    list: ArrayList<SpoRecord>,
    selectedTrackName: String,
    checkboxEnabled: Boolean,
    onConfirm: (List<SpoRecord>, Boolean) -> Unit,
    onDone: () -> Unit,
    onCancel: () -> Unit
) {
    val acquiredCount = list.count { it.isAcq }
    val totalCount = list.size
    val dateFiltered = if (selectedTrackName == "Vše") list else list.filter { it.trackName == selectedTrackName }

    // With every record acquired, the confirm button is also enabled for an empty list, so a list
    // of 0 records can be confirmed even while checkboxEnabled is false.
    if (acquiredCount == totalCount && selectedTrackName == "Vše") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                SecondaryButton("Zpět do menu", onClick = { onDone() })
            }
            PrimaryButton("POTVRDIT SEZNÁMENÍ", checkboxEnabled || list.isEmpty(), { onConfirm(dateFiltered, true) })
            // This empty weighted Column mirrors the one holding the back button, which keeps the
            // primary button centred between them.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            }
        }
        // Returning here keeps the general layout below from being drawn under the first one.
        return
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button and the red counter depend on the whole list, not on the selected track;
        // with 4 of 6 records acquired both appear and the counter reads 4/6.
        if (acquiredCount != totalCount) {
            SecondaryButton("Zpět do menu", onClick = { onDone() })
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This choice looks only at the filtered records, so a track whose records are all
            // acquired shows the check mark even while other tracks are pending; a single selected
            // track also has its name appended to the button label.
            if (dateFiltered.any { !it.isAcq }) {
                val suffix = if (selectedTrackName == "Vše") "" else ": $selectedTrackName"
                PrimaryButton("POTVRDIT SEZNÁMENÍ$suffix", checkboxEnabled, { onConfirm(dateFiltered, true) })
            } else {
                Row {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "",
                        tint = colorResource(R.color.colorGreenDark)
                    )
                    Text(
                        text = "Seznámeno",
                        color = colorResource(R.color.textcolor),
                        fontSize = 24.sp
                    )
                }
            }
        }

        if (acquiredCount != totalCount) {
            Column(modifier = Modifier.padding(end = 4.dp)) {
                Text(
                    text = "Seznámeno: $acquiredCount/$totalCount",
                    color = colorResource(R.color.color_cdt_red),
                    fontSize = 20.sp
                )
            }
        }
    }
}

/**
 * Bottom bar for the DIFF_DAY stage: a text button that calls onCancel and a confirm button that
 * passes the selected track's records, or all of them for "Vše", to onConfirm with true.
 * ShowSpoScreen fills checkboxEnabled here with the scrolled-to-end flag alone.
 */
@Composable
fun showTrackConfirmBar(
    list: ArrayList<SpoRecord>,
    selectedTrackName: String,
    checkboxEnabled: Boolean,
    onCancel: () -> Unit,
    onConfirm: (List<SpoRecord>, Boolean) -> Unit
) {
    val dateFiltered = if (selectedTrackName == "Vše") list else list.filter { it.trackName == selectedTrackName }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextActionButton("Zavřít bez seznámení", false, false, true, onClick = { onCancel() })
        PrimaryButton("POTVRDIT SEZNÁMENÍ", checkboxEnabled, { onConfirm(dateFiltered, true) })
    }
}

/**
 * Bar for the NORMAL stage with one button that is enabled in every case; it only calls
 * closeDialog and hands no records to any confirm callback.
 */
@Composable
fun confirmButton(
    closeDialog: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PrimaryButton("POTVRDIT SEZNÁMENÍ", true, { closeDialog() })
    }
}

/**
 * Draws the column titles of the validity table. Compose weights are relative, so the first four
 * weights, 0.2, 0.1, 0.15 and 0.15, share the width left after the dividers in the ratio
 * 2:1:1.5:1.5.
 */
@Composable
fun showValidityTableHeader() {
    val columnWeights = listOf(0.2f, 0.1f, 0.15f, 0.15f, 0.3f)
    val textColor = colorResource(R.color.textcolor)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.colorWhite)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two start paddings add up, so the first title is inset by 16 dp from the row edge.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(columnWeights[0])
                .padding(start = 8.dp)
        ) {
            Text("dopravna/úsek", color = textColor)
        }
        VerticalDivider(modifier = Modifier.height(10.dp))
        Column(modifier = Modifier.weight(columnWeights[1])) {
            Text("symbol", modifier = Modifier.fillMaxWidth(), color = textColor, textAlign = TextAlign.Center)
        }
        VerticalDivider(modifier = Modifier.height(10.dp))
        // The km range and validity titles each carry a sub-row of two equal-width subtitles, one
        // for the start value and one for the end value.
        Column(modifier = Modifier.weight(columnWeights[2])) {
            Text("vymezení km", modifier = Modifier.fillMaxWidth(), color = textColor, textAlign = TextAlign.Center)
            Row(modifier = Modifier.fillMaxWidth()) {
                Text("v/od", modifier = Modifier.weight(1f), color = textColor, textAlign = TextAlign.Center)
                Text("do", modifier = Modifier.weight(1f), color = textColor, textAlign = TextAlign.Center)
            }
        }
        VerticalDivider(modifier = Modifier.height(10.dp))
        Column(modifier = Modifier.weight(columnWeights[3])) {
            Text("platnost", modifier = Modifier.fillMaxWidth(), color = textColor, textAlign = TextAlign.Center)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                Text("od", modifier = Modifier.weight(1f), color = textColor, textAlign = TextAlign.Center)
                Text("do", modifier = Modifier.weight(1f), color = textColor, textAlign = TextAlign.Center)
            }
        }
        VerticalDivider(modifier = Modifier.height(10.dp))
    }
}

/**
 * Lazy list of SPO records that hands each SpoRecordItem the line-name lists, the filter type and
 * the click handler. It uses the caller's LazyListState, so the caller's scroll position and this
 * end detection refer to the same list.
 */
@Composable
fun ShowLineNamesFilterList(
    lazyListState: LazyListState = rememberLazyListState(),
    items: List<SpoRecord>,
    displayDate: Boolean = false,
    lineNames: List<String> = emptyList(),
    isAtEnd: (Boolean) -> Unit,
    filterType: FilterType = FilterType.NONE,
    lineNamesState: List<String>,
    onItemClick: (SpoRecord, String) -> Unit = { _, _ -> }
) {
    // derivedStateOf turns the fast-changing scroll state into a Boolean that changes only when
    // the list gains or loses the ability to scroll forward; a list short enough to fit reports
    // true at once.
    val isScrolledToEnd by remember { derivedStateOf { !lazyListState.canScrollForward } }

    // line names that have no record among the items
    val filteredLineNames = lineNames.filter { name ->
        items.none { it.trackName == name }
    }

    Log.d("SPORecordList", "lineNames: $lineNames")
    Log.d("SPORecordList", "lineNamesState: $lineNamesState")
    Log.d("SPORecordList", "filteredLineNames: $filteredLineNames")

    // The effect restarts on each flip of the flag, so the caller hears every change, including
    // the first value when the list enters composition.
    LaunchedEffect(isScrolledToEnd) {
        isAtEnd(isScrolledToEnd)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        items(items) { record ->
            SpoRecordItem(
                record = record,
                displayDate = displayDate,
                lineNames = lineNames,
                lineNamesState = lineNamesState,
                filterType = filterType,
                onItemClick = onItemClick
            )
        }
    }
}

/**
 * Same list and end reporting as ShowLineNamesFilterList, but SpoRecordItem receives no line-name
 * lists here.
 */
@Composable
fun ShowSpoListContent(
    lazyListState: LazyListState,
    items: List<SpoRecord>,
    displayDate: Boolean,
    isAtEnd: (Boolean) -> Unit,
    filterType: FilterType = FilterType.NONE,
    onSpoRecordClick: (SpoRecord, String) -> Unit
) {
    val isScrolledToEnd by remember { derivedStateOf { !lazyListState.canScrollForward } }

    LaunchedEffect(isScrolledToEnd) {
        isAtEnd(isScrolledToEnd)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        items(items) { record ->
            SpoRecordItem(
                record = record,
                displayDate = displayDate,
                filterType = filterType,
                onItemClick = onSpoRecordClick
            )
        }
    }
}

/**
 * Shows a bold two-day caption for the TOMORROW and YESTERDAY filters and only an empty padded row
 * for any other type. With dateMillis on 5 March, TOMORROW reads 5.3 and 6.3 while YESTERDAY reads
 * 4.3 and 5.3, using the d.M pattern.
 */
@Composable
fun showFilterDateHeader(filterType: FilterType, dateMillis: Long) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        if (filterType == FilterType.TOMORROW) {
            val date = toLocalDateFromMillis(dateMillis)
            val nextDay = date.plusDays(1)
            val formatter = DateTimeFormatter.ofPattern("d.M")
            Text(
                text = "Platné pro ${date.format(formatter)} a ${nextDay.format(formatter)}",
                color = colorResource(R.color.textcolor),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        if (filterType == FilterType.YESTERDAY) {
            val date = toLocalDateFromMillis(dateMillis)
            val previousDay = date.minusDays(1)
            val formatter = DateTimeFormatter.ofPattern("d.M")
            Text(
                text = "Platné pro ${previousDay.format(formatter)} a ${date.format(formatter)}",
                color = colorResource(R.color.textcolor),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * selectedTrackName is stored with rememberSaveable, so it survives activity recreation, while
 * isListAtEnd uses plain remember and starts again at false. The track selector writes a new name
 * through its lambda, which recomposes the screen with a new filteredRecords.
 */
@Composable
fun ShowSpoScreen(state: SpoScreenState, callbacks: SpoScreenCallbacks) {
    val lazyListState = rememberLazyListState()
    var isListAtEnd by remember { mutableStateOf(false) }
    var selectedTrackName by rememberSaveable { mutableStateOf("Vše") }

    val records = state.records
    val filteredRecords = if (selectedTrackName == "Vše") records else records.filter { it.trackName == selectedTrackName }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorWhite))
    ) {
        // In DIFF_DAY with FilterType.NONE this call adds only an empty padded row, because
        // captions exist for TOMORROW and YESTERDAY alone.
        if (state.filterType != FilterType.NONE || state.dialogStage == DialogStage.DIFF_DAY) {
            showFilterDateHeader(state.filterType, state.dateMillis)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The selector receives every record rather than the filtered ones, so every track
                // stays selectable after one is chosen.
                app.records.RecordViews.TrackSelector(
                    records as ArrayList<SpoRecord>,
                    state.lineNames,
                    selectedTrackName,
                    { selectedTrackName = it },
                    currentComposer, 0
                )
            }
        }

        Column(modifier = Modifier.weight(1f)) {
            // An empty filtered list is replaced by a centred message. No list then reports its
            // end, so isListAtEnd keeps whatever value it last had.
            if (filteredRecords.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Pro pojížděný úsek trati není vydán žádný pokyn v SPO",
                        color = colorResource(R.color.textcolor)
                    )
                }
            } else {
                // line names are passed on only when all tracks are shown
                val lineNames = if (selectedTrackName == "Vše") state.lineNames else emptyList()
                // The shared lazyListState keeps the scroll position across track switches, and
                // the end flag the list reports is written into isListAtEnd.
                ShowLineNamesFilterList(
                    lazyListState,
                    filteredRecords,
                    true,
                    lineNames,
                    { isListAtEnd = it },
                    state.filterType,
                    state.lineNamesState,
                    callbacks.onItemClick
                )
            }
        }

        // In INITIAL the confirm button unlocks when the list has reached its end or the state
        // marks confirmation as enabled or unlocked; a stage other than the three checked here
        // shows no bar.
        if (state.dialogStage == DialogStage.INITIAL) {
            showTrackSelectionList(
                records as ArrayList<SpoRecord>,
                selectedTrackName,
                isListAtEnd || state.confirmEnabled || state.confirmUnlocked,
                callbacks.onConfirm,
                callbacks.onDone,
                callbacks.onCancel
            )
        }
        if (state.dialogStage == DialogStage.NORMAL) {
            confirmButton(closeDialog = { callbacks.onDone() })
        }
        // Here only scrolling to the end of the list enables confirming.
        if (state.dialogStage == DialogStage.DIFF_DAY) {
            showTrackConfirmBar(
                records as ArrayList<SpoRecord>,
                selectedTrackName,
                isListAtEnd,
                callbacks.onCancel,
                callbacks.onConfirm
            )
        }
    }
}

/**
 * Horizontal strip of clickable track names, one per distinct trackName in first-seen order, with
 * the selected one drawn in green. A null name is shown and reported as an empty string, but the
 * highlight compares the raw name, so a null group is never highlighted.
 */
@Composable
fun showTrackFilterRow(records: List<SpoRecord>, selectedTrackNumber: String, onSelectionChange: (String) -> Unit) {
    val lazyListState = rememberLazyListState()
    // Whether more names lie beyond the right edge; this flag drives the fade overlay below.
    val canScrollForward by remember { derivedStateOf { lazyListState.canScrollForward } }
    val groupedByTrackName = records.groupBy { it.trackName }.toList()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = lazyListState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(groupedByTrackName) { (trackName, _) ->
                    Text(
                        text = trackName.orEmpty(),
                        modifier = Modifier
                            .padding(horizontal = 1.dp)
                            .clickable { onSelectionChange(trackName.orEmpty()) },
                        color = if (selectedTrackNumber == trackName) colorResource(R.color.colorGreenDark) else colorResource(R.color.textcolor)
                    )
                }
            }
            val darkTheme = isDarkTheme()
            // fade at the end edge while the row can still be scrolled
            if (canScrollForward) {
                // The gradient goes from transparent to half-opaque white in the dark theme and to
                // half-opaque black otherwise, so the edge is lightened in the dark theme and
                // darkened in the light one.
                val colors = if (darkTheme) {
                    listOf(Color.Transparent, Color.White.copy(alpha = 0.5f))
                } else {
                    listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f))
                }
                // Aligned to CenterEnd inside the Box, the 30 by 48 dp strip lies over the last
                // visible names instead of taking layout space.
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(48.dp)
                        .align(Alignment.CenterEnd)
                        .background(Brush.horizontalGradient(colors))
                )
            }
        }
    }
}

/**
 * Works like showTrackFilterRow, but the names come from lineNames, so lines without records still
 * appear, drawn but not clickable. Order and any duplicates follow lineNames.
 */
@Composable
fun showLineNameFilterChips(records: ArrayList<SpoRecord>, lineNames: List<String>, selectedTrackNumber: String, onSelectionChange: (String) -> Unit) {
    val lazyListState = rememberLazyListState()
    val canScrollForward by remember { derivedStateOf { lazyListState.canScrollForward } }
    val groupedByTrackName = records.groupBy { it.trackName }.toList()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = lazyListState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(lineNames) { lineName ->
                    val hasRecords = groupedByTrackName.any { it.first == lineName }
                    Text(
                        text = lineName,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clickable(enabled = hasRecords) { onSelectionChange(lineName) },
                        color = if (selectedTrackNumber == lineName) colorResource(R.color.colorGreenDark) else colorResource(R.color.textcolor)
                    )
                }
            }
            val darkTheme = isDarkTheme()
            // fade at the end edge while the row can still be scrolled
            if (canScrollForward) {
                // The same theme-dependent fade as in showTrackFilterRow.
                val colors = if (darkTheme) {
                    listOf(Color.Transparent, Color.White.copy(alpha = 0.5f))
                } else {
                    listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f))
                }
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(48.dp)
                        .align(Alignment.CenterEnd)
                        .background(Brush.horizontalGradient(colors))
                )
            }
        }
    }
}

/**
 * Stacks, for each validity returned by spoRecord.getValidities, its date row and then its daily
 * time windows. The record's own displayToday flag is what getValidities receives, and the date
 * row treats that flag as set whenever the filter is TOMORROW.
 */
@Composable
fun showValidityColumn(modifier: Modifier = Modifier, spoRecord: SpoRecord, displayToday: Boolean = false, filterType: FilterType, textSize: Int = 16, isFirstRow: Boolean = false, isLastRow: Boolean = false) {
    val validities = spoRecord.getValidities(filterType, spoRecord.displayToday)
    Log.d("SpoValidityColumn", "===========================")
    // Counts the daily windows across all validities. With more than three, and only in the last
    // row, the text shrinks to 80 percent: 16 gives 12.8, which toInt truncates to 12.
    var number = 0
    validities.forEach { it ->
        Log.d("SpoValidityColumn", it.toString())
        it.dailyValidityList?.forEach { it ->
            Log.d("SpoValidityColumn", it.toString())
            number += 1
        }
    }
    val multiple = number>3
    Log.d("SpoValidityColumn","number of lines: $multiple - number: $number")
    val textSize = if (multiple && isLastRow) (textSize*0.8).toInt() else textSize

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        validities.forEach { validity ->
            showDateValidityRow(
                validity,
                spoRecord.displayToday || filterType == FilterType.TOMORROW,
                filterType == FilterType.YESTERDAY,
                textSize = textSize
            )
            // Daily windows are drawn by DateFormatter.formatDailyValidity at the possibly reduced
            // size.
            validity.dailyValidityList?.forEach { it ->
                DateFormatter.formatDailyValidity(it, textSize)
            }
        }
    }
}

/**
 * A record flagged displayToday is handed to showValidityColumn with the default size 16 and
 * isLastRow true, so more than three daily windows shrink it to 12. Any other record gets, per
 * validity, a date row and its daily windows separated by a divider, at a fixed size of 16.
 */
@Composable
fun showValidityRows(modifier: Modifier, spoRecord: SpoRecord, displayToday: Boolean, filterType: FilterType, textSize: Int, isFirstRow: Boolean, isLastRow: Boolean = false) {
    if (spoRecord.displayToday) {
        showValidityColumn(spoRecord = spoRecord, filterType = filterType, isLastRow = true)
        return
    }
    Column(modifier = Modifier.fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
        val validities = spoRecord.getValidities(filterType, spoRecord.displayToday)

        validities.forEach { validity ->
            Column {
                // The date part and the daily part of each validity both carry weight 1f inside
                // that validity's Column.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    showDateValidityRow(
                        validity,
                        spoRecord.displayToday || filterType == FilterType.TOMORROW,
                        filterType == FilterType.YESTERDAY,
                        textSize = 16
                    )
                }

                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.textcolor))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    validity.dailyValidityList?.forEach { dailyValidity ->
                        DateFormatter.formatDailyValidity(dailyValidity, 16)
                    }
                }
            }
        }
    }
}

/**
 * Returns the end as d.M. and HH:mm on two lines, or an empty string. The reference day is that of
 * element.currentTime, or today when it is 0. The reference day and the day after are accepted
 * with no flag set; the day before needs displayYesterday and the day after next needs
 * displayToday. With a reference of 10 March, an end at 11 March 14:00 prints, and one on 13 March
 * gives an empty string. A missing validTo becomes Long.MAX_VALUE, which no day window contains.
 */
fun getEndValidityText(
    element: SPOValidity,
    displayToday: Boolean,
    displayYesterday: Boolean
): String {
    element.validFrom?.let {
        DateFormatter.parseDateToMillis(it)
    }
    val validToMillis = element.validTo?.let {
        DateFormatter.parseDateToMillis(it)
    } ?: Long.MAX_VALUE

    val millis = validToMillis
    // SimpleDateFormat uses the default time zone, as does Calendar.getInstance in
    // isTimestampWithinDay, so the printed date and the day windows agree.
    val formatter = SimpleDateFormat("d.M.\nHH:mm", Locale.getDefault())

    val formattedDate =
        if (isTimestampWithinDay(
                element.currentTime,
                validToMillis,
                pastDayShift = 0
            )
        ) {
            formatter.format(millis)
        } else {
            if (isTimestampWithinDay(
                    element.currentTime,
                    validToMillis,
                    pastDayShift = 1
                )
            ) {
                formatter.format(millis)
            } else {
                if (displayYesterday && isTimestampWithinDay(
                        element.currentTime,
                        validToMillis,
                        pastDayShift = -1
                    )
                ) {
                    val text = formatter.format(millis)
                    Log.d("displayYesterday", "is in yeasterday showing - $text")
                    text
                } else {
                    if (isTimestampWithinDay(
                            element.currentTime,
                            validToMillis,
                            pastDayShift = 2
                        ) && displayToday
                    ) {
                        formatter.format(millis)
                    } else {
                        ""
                    }
                }
            }
        }
    return formattedDate
}

/**
 * Start counterpart: the start prints when it lies on the reference day, or on the following day
 * only if displayToday is set; otherwise the result is an empty string. Past days are never tried,
 * so with a reference of 10 March a start at 9 March 22:00 gives an empty string. A missing
 * validFrom becomes 0, which isTimestampWithinDay rejects outright.
 */
fun getStartValidityText(
    element: SPOValidity,
    displayToday: Boolean
): String {

    val validFromMillis = element.validFrom?.let {
        DateFormatter.parseDateToMillis(it)
    } ?: 0L

    val millis = validFromMillis
    val formatter = SimpleDateFormat("d.M.\nHH:mm", Locale.getDefault())

    val formattedDate =
        if (isTimestampWithinDay(element.currentTime, validFromMillis, pastDayShift = 0)) {
            formatter.format(millis)
        } else {
            Log.d("isTimestampWithinDay", "getStartValidityText - isTimestampWithinDay calling with: ${element.currentTime}")
            if (isTimestampWithinDay(
                    element.currentTime,
                    validFromMillis,
                    pastDayShift = 1
                ) && !isTimestampWithinDay(
                    element.currentTime,
                    validFromMillis,
                    pastDayShift = 0
                ) && displayToday
            ) {
                formatter.format(millis)
            } else {
                ""
            }
        }
    return formattedDate
}

/**
 * Classifies the validities against the device clock. It returns OUT_OF_RANGE when no period
 * contains now, and IN_DAY_TIME when the first containing period has no daily windows or now lies
 * inside one of them. It returns IN_RANGE when that period has windows but none contains the
 * current local time.
 */
fun getValidityState(validities: List<SPOValidity>): ValidityState {
    val currentTimeMillis = System.currentTimeMillis()
    Log.d("ValidityCheck", "Current time millis: $currentTimeMillis")

    // Only the first matching period in list order is examined. Both bounds are inclusive, and a
    // missing start or end leaves that side open.
    val currentValidity = validities.firstOrNull { validity ->
        val start = validity.validFrom?.let { DateFormatter.parseDateToMillis(it) } ?: 0L
        val end = validity.validTo?.let { DateFormatter.parseDateToMillis(it) } ?: Long.MAX_VALUE
        val inRange = start <= currentTimeMillis && currentTimeMillis <= end
        Log.d("ValidityCheck", "Checking range: start=$start, end=$end, inRange=$inRange")
        inRange
    }
    if (currentValidity == null) {
        Log.d("ValidityCheck", "No range matched \u2192 OUT_OF_RANGE")
        return ValidityState.OUT_OF_RANGE
    }

    val dailyValidityList = currentValidity.dailyValidityList
    if (dailyValidityList == null || dailyValidityList.isEmpty()) {
        Log.d("ValidityCheck", "No daily validity list \u2192 IN_DAY_TIME")
        return ValidityState.IN_DAY_TIME
    }

    Log.d("ValidityCheck", "dailyValidList " + dailyValidityList.joinToString { "${it.validTimeFrom}-${it.validTimeTo}" })
    // LocalTime.now reads the default zone once, and that single value is compared with every
    // window.
    val now = LocalTime.now()
    Log.d("ValidityCheck", "Current local time: $now")

    // A window with a missing bound counts as matching, which alone yields IN_DAY_TIME.
    val inDayRange = dailyValidityList.any { dailyValidity ->
        val from = dailyValidity.validTimeFrom
        val to = dailyValidity.validTimeTo
        Log.d("ValidityCheck", "Checking daily validity: from=$from, to=$to")
        if (from != null && to != null) {
            // Times must be in HH:mm form; any other form makes LocalTime.parse throw
            // DateTimeParseException, and nothing in this function catches it.
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            val start = LocalTime.parse(from, formatter)
            val end = LocalTime.parse(to, formatter)
            // a range whose end is not after its start wraps over midnight
            val inside = if (end.isAfter(start)) {
                now in start..end
            } else {
                // For 22:00 to 06:00, 23:30 and 05:00 are inside while 12:00 is not. Equal bounds
                // such as 08:00 to 08:00 also take this branch and match at every time.
                now >= start || now <= end
            }
            val wrap = !end.isAfter(start)
            Log.d("ValidityCheck", "Parsed times: start=$start, end=$end, inside=$inside (wrap=$wrap)")
            inside
        } else {
            Log.d("ValidityCheck", "from/to is null \u2192 always valid for this item")
            true
        }
    }

    Log.d("ValidityCheck", "Final inDayRange result: $inDayRange")
    val state = if (inDayRange) ValidityState.IN_DAY_TIME else ValidityState.IN_RANGE
    Log.d("ValidityCheck", "Returning $state")
    return state
}

/**
 * Whether [timestamp] falls within the day of [currentTime] (or today when it is 0)
 * moved by [pastDayShift] days.
 */
fun isTimestampWithinDay(currentTime: Long, timestamp: Long, pastDayShift: Int): Boolean {
    // Non-positive timestamps never match, including the 0 that stands for a missing start.
    if (timestamp <= 0L) {
        return false
    }
    val calendar = Calendar.getInstance()
    // Calendar.getInstance starts at the current time, which is kept as the reference when
    // currentTime is 0.
    if (currentTime != 0L) {
        calendar.timeInMillis = currentTime
    }
    // Truncating to midnight in the default zone and then adding pastDayShift days gives the start
    // of the target day; the DAY_OF_YEAR addition carries over month and year ends.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.add(Calendar.DAY_OF_YEAR, pastDayShift)
    val dayStart = calendar.timeInMillis
    // 86399999 ms is one day minus one millisecond, so the check is inclusive at both ends. With a
    // reference of 10 March 15:00 and a shift of -1, the window runs from 9 March 00:00:00.000 to
    // 23:59:59.999.
    return dayStart <= timestamp && timestamp <= dayStart + 86399999L
}
