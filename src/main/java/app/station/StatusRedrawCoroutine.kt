/*
 * Takes a map from SPO instruction id to active state and applies it to the SPO records held by
 * station rows and railway-label rows. Any record whose isActive differs is updated, and its row
 * is queued. Ids absent from the map count as active. Queued rows are redrawn only after both
 * kinds of row have been scanned, and nothing happens while the adapter has no listener.
 */
package app.station

import app.ui.station.RailwayLabel
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import table.TableController
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import android.util.Log

internal suspend fun XMLFragment.statusRedrawCoroutine(
    it: Map<String, Boolean>
) {
    // The cast assumes the items adapter is a TableController.
    val xmlItemsAdapter = uiController.itemsAdapter as TableController
    if (xmlItemsAdapter.listener != null) {

        val adapter = xmlItemsAdapter.adapter()
        val modifiedItems = mutableListOf<StationItemBase>()
        val allRows = adapter.rows

        allRows.filterIsInstance<StationItem>().filter { it.hasSpoRecords }
            .let { Log.d("XMLItemsAdapter", "redrawStatusStationsWithSPO: ${it.joinToString { "${it.getName()}:${it.hasSpoRecords}" }}") }

        // Only station rows with SPO records are checked.
        allRows.filterIsInstance<StationItem>().filter { it.hasSpoRecords }.forEach { station ->
            station.spoRecords.forEach { spo ->
                val spoCurrentState = it.getOrDefault(spo.instructionId, true)
                // Example: with the map {"A" to false}, an active record A becomes inactive and
                // its station is queued, while an inactive record B, which is not in the map,
                // defaults to true and becomes active.
                if (spoCurrentState != spo.isActive) {
                    spo.isActive = spoCurrentState
                    modifiedItems.add(station)
                }
            }
        }

        allRows.filterIsInstance<RailwayLabel>()
            .filter { !it.spoRecords.isNullOrEmpty() }
            .let {
                Log.d("XMLItemsAdapter", "redrawStatusItems: ${it.joinToString { "${it.text}: ${it.spoRecords?.size}: ${it.spoRecords.orEmpty().size}" }}")

            }

        // Railway labels with a null or empty record list are skipped, so only labels with records
        // are queued.
        allRows.filterIsInstance<RailwayLabel>()
            .filter { !it.spoRecords.isNullOrEmpty() }
            .forEach { status ->
                status.spoRecords?.forEach { spo ->
                    val spoCurrentState = it.getOrDefault(spo.instructionId, true)
                    if (spoCurrentState != spo.isActive) {
                        spo.isActive = spoCurrentState
                        modifiedItems.add(status)
                    }
                }
            }


        // Redraws happen only for rows whose state actually changed, after all updates are
        // applied.
        modifiedItems.forEach { row ->
            adapter.redrawRow(row)
        }
    }
}
