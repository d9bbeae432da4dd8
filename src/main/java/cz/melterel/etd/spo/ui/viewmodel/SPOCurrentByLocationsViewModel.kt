package cz.melterel.etd.spo.ui.viewmodel

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.ViewModel
import app.spo.data.SpoDataContext
import app.spo.download.CancelledSpoStore
import app.spo.download.LoadCurrentSpoJob
import app.spo.model.FilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.spo.model.SpoRecord
import app.spo.pdf.SpoPdfUtil

class SPOCurrentByLocationsViewModel(
    context: Context,
    val spoDataBuilder: SpoDataContext,
    private val spoStatus: CancelledSpoStore
) : ViewModel() {

    /**
     * Locations of the records, keyed by instruction id
     */
    var locationFilters: Map<String, List<Location>> = mapOf()

    /** The records' locations as a list (instruction id, locations): what the locations dialog lists (LocationsContent). */
    val spoList: List<Pair<String, List<Location>>> get() = locationFilters.toList()

    /**
     * All records that are matched against the user's location
     */
    var allRecords: List<SpoRecord>? = null

    // SpoFilterChangeAction: the data context the records are rebuilt from, and the rebuilt records
    // (all records, matched against the location as before).
    val dataContext: SpoDataContext get() = spoDataBuilder
    var records: List<SpoRecord>?
        get() = allRecords
        set(value) { allRecords = value }

    /**
     * Records found near the last known location
     */
    private var currentRecords: List<SpoRecord>? = null

    val recordsState = MutableStateFlow<List<SpoRecord>>(listOf())
    val recordsStateView: StateFlow<List<SpoRecord>> = recordsState

    private val spoAllowed = true

    var loaded = false

    /** The records of the timetable file near the route, and their locations (LoadCurrentSpoJob). */
    suspend fun loadCurrentSpo(filterType: FilterType, fileName: String, departureTime: Long) =
        LoadCurrentSpoJob(this, filterType, fileName, departureTime)()

    @JvmField val recordsFlow = MutableStateFlow<List<SpoRecord>>(emptyList())
    val recordsFlowView: StateFlow<List<SpoRecord>> = recordsFlow

    /** The records ticked in the SPO panel (its record's check box, FilterCallbackLambda kind 0), by instruction id. */
    val selection = Selection()

    class Selection {
        val selected = MutableStateFlow<Set<String>>(emptySet())
        fun setSelected(instructionId: String, checked: Boolean) {
            selected.value = if (checked) selected.value + instructionId else selected.value - instructionId
        }
    }

    private val locationState = MutableStateFlow<Location?>(null)
    val locationStateView: StateFlow<Location?> = locationState

    private val regionsState = MutableStateFlow<Map<String, List<Location>>>(emptyMap())
    /** Locations of the records of the selected blockage types (JalvoTroFragmentV2's filter), keyed by instruction id. */
    val regions: StateFlow<Map<String, List<Location>>> = regionsState

    fun downloadBlockageTypeRegions(types: List<Int>) {
        val ids = allRecords.orEmpty().filter { it.importance in types }.map { it.instructionId }.toSet()
        regionsState.value = locationFilters.filterKeys { it in ids }
    }

    fun clearRegions() {
        regionsState.value = emptyMap()
    }

    /**
     * Publishes the new records that are not among the current ones, followed by the current records
     */
    fun updateRecords(newRecords: List<SpoRecord>) {
        val updatedSpoRecords = mutableListOf<SpoRecord>()
        val cur = currentRecords
        // A null current list gives an empty id set, so every new record is kept.
        val instructionIds: Set<String?> = cur?.map { it.instructionId }?.toSet() ?: emptySet()
        // New records whose instruction id is already current are dropped, so each id appears once
        // and the current copy is the one kept.
        updatedSpoRecords.addAll(newRecords.filter { it.instructionId !in instructionIds })

        // Current records come after the new ones, so the new ones come first.
        currentRecords?.let { updatedSpoRecords.addAll(it) }
        recordsFlow.value = updatedSpoRecords
    }

    /**
     *  Function to calculate and display new current records, when the location of a user changes
     */
    fun updateLocation(location: Location) {

        if (!spoAllowed) {
            recordsFlow.value = listOf()
            Log.d("SPOCurrent", "setLocation called but spo not allowed")
            return
        }

        // The location is published before any matching, even when allRecords is null.
        locationState.value = location

        allRecords?.let { records ->
            // Nearest location of every record
            val nearestLocations = locationFilters.mapNotNull { (key, list) ->
                val nearestList = SpoPdfUtil.findNearestLocation(location, list)
                nearestList?.let { Pair(key, it) }
            }

            // Keep the records closer than 1000 m, nearest first
            if (nearestLocations.isNotEmpty()) {
                // distanceTo is in metres; the strict check keeps 999.9 m and drops 1000 m.
                val closestLocation = nearestLocations.map {
                    Pair(it, it.second.distanceTo(location))
                }.filter { it.second < 1000 }.sortedBy { it.second }

                // Find the nearest spoRecord
                val currentSpoRecords = closestLocation.mapNotNull { spoRec ->
                    // Take the record with the same instruction id from all records
                    records.find { it.instructionId == spoRec.first.first }
                }

                currentRecords = currentSpoRecords
            } else {
                // No nearby locations clears the previous result instead of keeping it.
                currentRecords = listOf()
            }

        } ?: run { currentRecords = listOf() }

        // Copied to a local so the null check smart-casts the mutable property.
        val tempRecords = currentRecords
        if (tempRecords != null) {
            recordsFlow.value = tempRecords
        }
    }
}
