/*
 * Draws a tab row bound to the shared pagerState, then the content of the selected tab, fed by the
 * fragment's view models. Tab 0 filters the records from recordsStateView, and tab 1 sets those
 * records beside SpoRecords built from the timetable LiveData. Tabs 2 and 3 both show the SPO list
 * for the current location. Tapping a tab writes its index to pagerState, which recomposes this
 * function and switches the branch.
 */
package app.locations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.spo.data.ShowLineNamesFilterList
import app.spo.data.toSpoRecords
import app.spo.model.SpoRecord
import app.spo.ui.SpoByLocationList

/**
 * pagerState is held outside this object and kept across recompositions; its value picks both the
 * highlighted tab and the branch drawn below.
 */
class LocationsContent(
    val fragment: LocationsFragment,
    val pagerState: MutableState<Int>,
    val tabContent: List<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Column(modifier = Modifier.fillMaxWidth()) {

            TabRow(selectedTabIndex = pagerState.value) {
                // Each title's position is its tab index, so only the first four titles reach a
                // content branch below.
                tabContent.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.value == index,
                        onClick = { pagerState.value = index },
                        text = { Text(text = title) },
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            val temp by fragment.locationViewModel.recordsStateView.collectAsState()
            // observeAsState yields null until the LiveData holds a value, so tab 1 turns null
            // into an empty list.
            val records by fragment.xmlViewModel.liveDataHolder.timetableLiveData.observeAsState()
            // Any index other than 0 to 3 draws nothing under the spacer.
            when (pagerState.value) {
                0 -> {
                    // remember keeps one no-op callback across recompositions, so the list gets
                    // the same instance each time.
                    val onRecordClick = remember { { _: Boolean -> } }
                    ShowLineNamesFilterList(
                        items = temp,
                        displayDate = false,
                        isAtEnd = onRecordClick,
                        lineNamesState = emptyList(),
                    )
                }

                1 -> {
                    val xml = records?.let { toSpoRecords(it) } ?: emptyList()
                    val combinedList = remember(xml, temp) {
                        val trackerNumber = xml.map { it.orderNumber }
                        val num = temp.map { it.orderNumber }
                        trackerNumber intersect num.toSet()
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // A null timetable gives an empty left column; the conversion runs again
                        // on each recomposition of this row.
                        val xmlRecords = records?.let { toSpoRecords(it) } ?: emptyList()
                        // order numbers present in both sources are highlighted in either list
                        val commonNumbers = remember(xmlRecords, temp) {
                            // Keys are compared by equality, so equal lists reuse the set.
                            // Example: left A, B and right B, C give {B}, so B is tinted in both
                            // columns.
                            xmlRecords.map { it.orderNumber }.toSet() intersect temp.map { it.orderNumber }.toSet()
                        }
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Both columns take weight 1 and split the width in half: timetable
                            // records on the left, recordsStateView records on the right.
                            LazyColumn(modifier = Modifier.weight(1f)) {
                                items(xmlRecords) { record ->
                                    LocationItem(record, record.orderNumber in commonNumbers)
                                }
                            }
                            LazyColumn(modifier = Modifier.weight(1f)) {
                                items(temp) { record ->
                                    LocationItem(record, record.orderNumber in commonNumbers)
                                }
                            }
                        }
                    }
                }

                // Tabs 2 and 3 draw the same list, and each collects locationStateView, so a
                // location change redraws it.
                2 -> {
                    val location by fragment.locationViewModel.locationStateView.collectAsState()
                    SpoByLocationList(fragment.locationViewModel.spoList, location)
                }

                3 -> {
                    val location by fragment.locationViewModel.locationStateView.collectAsState()
                    SpoByLocationList(fragment.locationViewModel.spoList, location)
                }
            }
        }
    }

    /**
     * The outer 4dp padding insets the rounded background, and the inner 8dp padding spaces the
     * text from its edge.
     */
    @Composable
    fun LocationItem(
        spoRecord: SpoRecord,
        isActiveRecord: Boolean,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(
                    when {
                        // Shared order numbers get a magenta tint at 20% alpha; other records have
                        // no fill.
                        isActiveRecord -> Color.Magenta.copy(alpha = 0.2f)
                        else -> Color.Transparent
                    }, shape = RoundedCornerShape(4.dp)
                )
                .padding(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Active records show their order number at Black weight, others at Medium.
            Text(
                text = spoRecord.orderNumber,
                fontWeight = if (isActiveRecord) FontWeight.Black else FontWeight.Medium,
            )

            Text(
                text = "${spoRecord.startDestination} - ${spoRecord.endDestination}",
            )
        }
    }
}
