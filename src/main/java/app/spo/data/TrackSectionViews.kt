/*
 * Shows the SPO records screen: a banner for tracks whose files failed to download, a line naming
 * empty tracks, a track filter, the record list and an acknowledgement bar. showRecords owns the
 * selected track name, where "Vše" means no filter. It passes that name to SearchTrackFilter,
 * which changes it, and to showTrackSelection, which confirms only the records that match it.
 * Confirmation is enabled when a specific track is chosen or when SpoRecordList reports through
 * its callback that it is allowed. scrollableModifier builds a clipped scrollable modifier with
 * overscroll for callers.
 */
package app.spo.data

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.DownloadErrors
import cz.melterel.etd.evmerio.test.R
import app.spo.model.SpoRecord
import app.spo.model.SPORecordAdditionalTexts

@Composable
fun showDownloadErrors(
    errors: List<String>,
    downloadAgain: () -> Unit
) {
    // Nothing is drawn, not even the divider, when the list is empty.
    if (errors.isEmpty()) return
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // joinToString uses its default ", " separator, so ["A", "B"] shows as "A, B".
            Text(
                text = "Nepodařilo se stahnout soubory pro tratě: " + errors.joinToString { it },
                color = colorResource(R.color.textcolor),
                fontSize = 18.sp
            )

            // The button only calls downloadAgain; the banner goes away only once the caller
            // passes an empty list.
            PrimaryButton(text = "Zkusit znovu", onClick = { downloadAgain() })
        }
        HorizontalDivider()
    }
}

@Composable
fun showTrackSelection(
    list: ArrayList<SpoRecord>,
    selectedTrackName: String,
    isEnabled: Boolean,
    acqTrack: (s: String) -> Unit
) {
    // Both counts cover the whole list and not filterList, so the header and the counter show
    // every track whatever is selected.
    val acqRecords = list.count { it.isAcq }
    val allRecords = list.size

    val filterList = if (selectedTrackName == "Vše") {
        list
    } else {
        list.filter { it.trackName == selectedTrackName }
    }

    // This flag is saveable, so it survives recreation. It is read only in the all-acknowledged
    // branch, where it hides the re-confirm button after one use.
    val acqConfirmed = rememberSaveable { mutableStateOf(false) }

    // An empty list gives 0 == 0 and takes this branch, showing SEZNÁMENO.
    if (acqRecords == allRecords) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The empty spacer column has the same 0.35 weight as the right column, so the middle
            // column stays centred. On compact screens it is left out and the middle column shifts
            // left.
            if(!ScreenRenderer.isCompact())
                Column(modifier = Modifier.weight(0.35f)) {

                }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        "Checked",
                        modifier = Modifier.size(32.dp).padding(2.dp),
                        tint = colorResource(R.color.colorGreenDark)
                    )

                    Text(
                        text = "SEZNÁMENO",
                        color = colorResource(R.color.textcolor),
                        fontSize = 24.sp,
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                // Re-confirmation is offered only while no track is selected ("Vše") and only
                // until it has been pressed once.
                if(!acqConfirmed.value && selectedTrackName == "Vše") {
                    ActionButton("Znovu potvrdit seznámení: $selectedTrackName", isEnabled, {
                        acqConfirmed.value = true
                        // acqTrack is called once per record, so two records that share a track
                        // name cause two calls with the same name.
                        filterList.forEach { acqTrack(it.trackName) }
                    })
                }
            }
            Column(
                modifier = Modifier.weight(0.35f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the acknowledged count against the total, for example 3 and 5 when three
                // of five records are acknowledged.
                SearchResultTrain(acqRecords, allRecords)
            }
        }
    } else {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if(!ScreenRenderer.isCompact())
                Column(modifier = Modifier.weight(0.35f)) {

                }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                // Tlačítko jen pokud některý záznam ještě není potvrzený
                if (filterList.any { !it.isAcq }) {
                    ActionButton(
                        "Potvrdit seznámení: $selectedTrackName",
                        isEnabled,
                        {
                            // The flag is set here too, but this branch never reads it.
                            acqConfirmed.value = true
                            filterList.forEach { acqTrack(it.trackName) }
                        })
                } else {
                    // This row is reached when every record of the selected track is acknowledged
                    // but some other track's records are not.
                    Row {
                        Icon(
                            Icons.Filled.CheckCircle, "",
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
            Column(
                modifier = Modifier.weight(0.35f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SearchResultTrain(acqRecords, allRecords)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun scrollableModifier(
    modifier: Modifier,
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    reverse: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?
): Modifier {
    // The same effect instance goes to both overscroll and scrollable, so the scrolling drives the
    // drawn overscroll.
    val overscrollEffect = rememberOverscrollEffect()
    // reverseDirection uses reverse unchanged only for a horizontal orientation in an RTL layout;
    // every other case inverts it. With reverse = false, a vertical or LTR horizontal container
    // gets true and an RTL horizontal one gets false.
    return modifier
        .clipScrollableContainer(orientation)
        .overscroll(overscrollEffect)
        .scrollable(
            state = state,
            orientation = orientation,
            overscrollEffect = overscrollEffect,
            enabled = enabled,
            reverseDirection = if (LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Orientation.Vertical) reverse else !reverse,
            flingBehavior = flingBehavior,
            interactionSource = interactionSource
        )
}

@Composable
fun showRecords(
    records: List<SpoRecord>,
    errorRecords: List<String>,
    emptyRecords: List<SPORecordAdditionalTexts>,
    onDownloadAgain: () -> Unit,
    acqTrack: (s: String) -> Unit,
    onSelect: (String, String) -> Unit
) {
    // The list state is remembered here rather than inside SpoRecordList, so the scroll position
    // stays when that branch is recomposed.
    val listState = rememberLazyListState()
    // Both flags use plain remember and reset to false on recreation, unlike selectedTrackName,
    // which is saveable.
    val isConfirmationAllowedWithoutUnloadingAll = remember { mutableStateOf(false) }
    val isTrackConfirmationAllowed = remember { mutableStateOf(false) }
    val selectedTrackName = rememberSaveable { mutableStateOf("Vše") }

    // "Vše" znamená všechny tratě bez filtru
    val filterList = if (selectedTrackName.value == "Vše") {
        records
    } else {
        records.filter { it.trackName == selectedTrackName.value }
    }

    // Keyed on the unloading flag and the selected track, so `isTrackConfirmationAllowed` is
    // recomputed on first composition and when either changes. While the flag
    // is true, the last computed value is kept.
    LaunchedEffect(isConfirmationAllowedWithoutUnloadingAll.value, selectedTrackName.value) {
        if (!isConfirmationAllowedWithoutUnloadingAll.value) {
            isTrackConfirmationAllowed.value = selectedTrackName.value != "Vše"
        }
    }

    // The middle column has weight 1f and fills the height that the banners, the filter and the
    // selection bar leave.
    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.colorWhite), RectangleShape)) {
        if (errorRecords.isNotEmpty()) {
            // The download-error banner from DownloadErrors is composed only when there are failed
            // tracks.
            DownloadErrors.showDownloadErrors(errorRecords, { onDownloadAgain() }, androidx.compose.runtime.currentComposer, 0)
        }

        if (emptyRecords.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                Text(
                    text = "Prázdné tratě: " + emptyRecords.joinToString { it.trackName },
                    color = colorResource(R.color.textcolor),
                    fontSize = 18.sp
                )
            }
        }

        // Filtr nad seznamem uložených tratí
        SearchTrackFilter(records, selectedTrackName.value, { selectedTrackName.value = it })

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Records whose id is "0" don't count here. If every filtered record has that id, or
            // none match, the "BEZ OMEZENÍ" text is shown instead of the list.
            if (filterList.any { it.id != "0" }) {
                // The list's callback writes isConfirmationAllowedWithoutUnloadingAll. While that
                // flag is true, the LaunchedEffect above stops recomputing
                // isTrackConfirmationAllowed.
                SpoRecordList(
                    listState,
                    filterList,
                    false,
                    { isConfirmationAllowedWithoutUnloadingAll.value = it },
                    null,
                    onSelect
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "BEZ OMEZENÍ", fontSize = 40.sp)
                }
            }
        }

        // The selection bar gets every record whose id isn't "0", not filterList, and filters by
        // name itself. It is enabled when either flag is true. With "Vše" selected and no report
        // from the list, both flags are false and the button is disabled. Choosing a specific
        // track enables it.
        showTrackSelection(
            ArrayList(records.filter { it.id != "0" }),
            selectedTrackName.value,
            isConfirmationAllowedWithoutUnloadingAll.value || isTrackConfirmationAllowed.value,
            acqTrack
        )
    }
}
