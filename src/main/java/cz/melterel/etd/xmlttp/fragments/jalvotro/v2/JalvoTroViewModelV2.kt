/*
 * Builds the ride's side-panel rows and map rows from an ordered list of station entries, and
 * marks stretches of those rows for redraw. buildRows turns each station into a header row
 * followed by short distance rows up to the next station, and carries labels forward onto the rows
 * after each header. It then links each row to its neighbours, publishes both lists through
 * trackState, and reapplies the stored sections and station borders. setSection and
 * getRedrawStation look up rows by sort order or by station name, flag rows, and push an index
 * range into trackState.redraws. Both find nothing until buildRows has filled items, so buildRows
 * must run first.
 */
package cz.melterel.etd.xmlttp.fragments.jalvotro.v2

import acsections.SectionAcData
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import common.ListRow
import helpers.FavTrainHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.bluetooth.BluetoothUi
import ride.RideData
import app.panelitems.CrossingItem
import app.panelitems.DistanceItem
import app.panelitems.MainItem
import app.panelitems.RailItem
import app.panelitems.SidePanelItem
import app.spo.model.SpoRecord
import stations.ActionCallbacks
import app.ui.station.RailCrossStationItem
import app.ui.station.RailwayLabel
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.ui.station.name
import trackstate.RailwayUi
import app.station.LocationSource

/**
 * Holds the row lists across configuration changes; its methods change these fields and publish
 * results through trackState rather than returning them.
 */
class JalvoTroViewModelV2 : ViewModel() {

    /**
     * The list last passed to buildRows, kept so loadRideData and updateAll can work from it; null
     * until the first build.
     */
    var stations: List<StationItemBase>? = null

    /**
     * Recreated on every buildRows call with that call's rows and map list.
     */
    var favTrainHelper: FavTrainHelper? = null

    val trackState = RailwayUi()
    val lookupCache = ListRow(13)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Side-panel rows in display order; indices computed by setSection and getRedrawStation point
     * into this list, so they hold only until the next rebuild.
     */
    var items: ArrayList<SidePanelItem>? = null
    /**
     * One row per shown station entry plus four trailing padding rows; it has no distance rows.
     */
    var mapItems: ArrayList<SidePanelItem>? = null
    /** The side panel's rows when they are paged in (RailwayScrollListener); null while the rows come whole. */
    var railwayRows: app.railway.ui.RailwayRows? = null
    /**
     * Only one ride-data coroutine is kept alive; each updateRideData call cancels the one before
     * it.
     */
    var rideJob: Job? = null

    var locationSource = LocationSource.GPS
    var spareList = arrayListOf<km.KmPoint>()



    fun updateRideData(rideData: RideData) {
        viewModelScope.launch {
        }
        // Cancelling first stops an older run from acting after newer ride data has arrived.
        rideJob?.cancel()
        rideJob = viewModelScope.launch {
            // The flag is nullable, so null counts the same as false here.
            if (rideData.tunnelInSight == true) {
                // isProbablyInTunnel is computed elsewhere; it is only read here
                items
                    ?.filterIsInstance<DistanceItem>()
                    ?.filter {
                        it.isProbablyInTunnel
                    }
                    ?.forEach { tunnel ->
                        try {
                            val start = tunnel.remainingDistance()
                            val end = tunnel.distance

                            // Worked example: with remaining 300 and distance 60, scrolling up
                            // gives (300 + 60) / 2 = 180, and otherwise (300 - 60) / 2 = 120.
                            val simulationStep = if (rideData.isScrollProbablyUp) end else -end
                            val position = (start + simulationStep) / 2
                            Log.d("TUNNEL", "setting simulated position to $position")


                        } catch (ex: Exception) {
                            // The catch sits inside the forEach, so one failing tunnel row does
                            // not stop the rest from being processed.
                            Log.e("TUNNEL_SELECTED", "cant update blue position on tap")
                            ex.printStackTrace()
                        }
                    }
            }
        }
    }

    /** The side panel's scroll callback: keeps the SPO records of the rows in view. */
    fun deleteVehicle(visibleRecords: List<SpoRecord>) {
        trackState.visibleSpoRecords.update(visibleRecords)
    }

    /** Rebuilds the panel's rows from the ride's stations, when they are known. */
    fun loadRideData() {
        // Does nothing while stations is null, that is, before the first buildRows call.
        stations?.let { buildRows(it) }
    }

    /**
     * Replaces items and mapItems in full from stationItems. It stores the input in stations
     * first, so loadRideData can rebuild later from the same list. Each entry except the last
     * gives at most one header row, followed by the distance rows up to the next entry. The last
     * entry gets a row only if it is a StationItem.
     */
    fun buildRows(stationItems: List<StationItemBase>) {
        stations = stationItems

        val rows = ArrayList<SidePanelItem>()
        // Used only by the trailing 1000 m row after the loop; inside the loop a local latLng
        // hides it.
        val latLng: LatLng = LatLng(0.0, 0.0)

        // The loop runs over consecutive pairs, so with zero or one station no header or distance
        // rows are built here.
        val lastPairIndex = stationItems.size - 1
        for (i in 0 until lastPairIndex) {
            val station = stationItems[i]
            val nextStation = stationItems[i + 1]

            // Step 1: Add current station row

            var latLng: LatLng = LatLng(station.location.latitude, station.location.longitude)
            var stationRow: SidePanelItem? = null

            var actionCallbacks: ActionCallbacks? = station.actionCallbacks
            var distanceActionCallbacks: ActionCallbacks? = null

            // Ensures at most one header row per station. The types are tried in a fixed order:
            // StationItem first, then RailwayLabel, then RailCrossStationItem.
            var stationAdded = false
            if(station is StationItem){
                    // StationItem entries always get a MainItem row. Its labels start as the texts
                    // of otherItems and are later cut to one label.
                    stationRow = MainItem(latLng, station.rowColumns.columnName.nameText, station.rowColumns.columnKmPosition.kmPositionText,true, station.isSpeedMode, station.nearbyItems, station.actionCallbacks)
                stationRow.index = station.index
                stationRow.sortOrder = station.sortOrder
                stationAdded = true
                rows.add(stationRow)

                stationRow.labels = station.otherItems.map { it.text }
                distanceActionCallbacks = actionCallbacks
            }

            // A RailwayLabel gets a row only if one of its SPO records is for the side panel or it
            // has display items. Its callbacks become distanceActionCallbacks either way.
            if(station is RailwayLabel && !stationAdded){
                    stationRow = RailItem(latLng, station.labelName, station.kmPosition,station.displayItems,station.isSpeedMode, station.nearbyItems, station.actionCallbacks, station.spoRecords as ArrayList<SpoRecord>?)

                // The point is copied so the label pass below can read spoListSidePanel from it.
                stationRow.point = station.point
                stationRow.index = station.index
                stationRow.labels = station.point.spoListSidePanel

                distanceActionCallbacks = station.actionCallbacks
                stationRow.sortOrder = station.sortOrder

                if(station.spoRecords?.any { it.isSidePanel } == true){
                    var row = stationRow
                    stationAdded = true
                    rows.add(row)

                }
                else if(station.displayItems.isNotEmpty()){
                    stationAdded = true

                    var row = stationRow
                    rows.add(row)
                }
            }

            if(station is RailCrossStationItem && !stationAdded){
                stationRow = CrossingItem(latLng, station.railCrossName, station.kmPosition, station, station.isSpeedMode, station.nearbyItems, station.actionCallbacks)

                stationRow.index = station.index
                stationRow.labels = station.point.spoListSidePanel
                stationRow.sortOrder = station.sortOrder

                stationAdded = true
                rows.add(stationRow)
            }else{
                // Any station that did not add a crossing row falls back to
                // distanceActionCallbacks, which stays null for types not handled above.
                actionCallbacks = distanceActionCallbacks
            }

            // Reads the last row already in the list. When this station added no header row, the
            // value comes from the previous gap's last distance row, or from an earlier header.
            val isSelectable = rows.lastOrNull()?.isSelectable() == true && station.qualifier != "0126"

            // Step 2: Collect nearby locations for this gap
            val nearbyLocations = mutableListOf<Location>()
            // The next station's nearby points come before its own location, so the path ends at
            // that station.
            nearbyLocations.addAll(nextStation.nearbyItems)
            nearbyLocations.add(nextStation.location)


            // Step 3: Calculate total distance between station and nextStation
            var totalDistance: Float = 0f
            // nearbyLocations always holds at least nextStation.location, so this block always
            // runs. The distance rows therefore always take the next station's callbacks.
            if (!nearbyLocations.isEmpty()) {
                // The first leg is a straight line from this station to the first nearby point.
                // After that the distance follows the chain, and zero-length steps add nothing.
                totalDistance += station.location.distanceTo(nearbyLocations[0])
                for (j in 0..<nearbyLocations.size - 1) {
                    val distance = nearbyLocations[j].distanceTo(nearbyLocations[j + 1])
                    if (distance > 0) totalDistance += distance
                }
                actionCallbacks = nextStation.actionCallbacks
            }

            // Step 4: Create DistanceItems in 60-meter increments
            // The gap is shortened by 100 m; a gap of up to 100 m yields a single 1 m item.
            var remainingDistance =
                (if (totalDistance > 100) totalDistance - 100 else 1f).toInt()
            // Worked example: a total of 325.7 m gives 225, which becomes rows of 60, 60, 60 and
            // 45 m with order 225, 165, 105 and 45. The order value counts down toward the next
            // station.
            while (remainingDistance > 0) {
                val segmentDistance = if (remainingDistance < 60) remainingDistance else 60
                // Every distance row in a gap gets the same start point: the next station's first
                // nearby point, or its location if it has none.
                val startLatLng = BluetoothUi.toLatLng(
                    nearbyLocations[0]
                )
                val item: DistanceItem = DistanceItem(
                    startLatLng, segmentDistance,
                    isSelectable,
                    actionCallbacks ?: ActionCallbacks("", emptyList(), emptyList())
                )
                item.order = remainingDistance

                rows.add(item)
                remainingDistance -= segmentDistance


            }
        }

        // Step 5: Add the last station row
        if (stationItems.isNotEmpty()) {
            // If the last entry is not a StationItem, the list ends with the final gap's distance
            // rows.
            val lastStation = stationItems.last()
            if (lastStation is StationItem) {
                val lastLatLng = BluetoothUi.toLatLng(lastStation.location)
                rows.add(
                    MainItem(
                        lastLatLng, lastStation.rowColumns.columnName.nameText, lastStation.rowColumns.columnKmPosition.kmPositionText,
                        true, lastStation.isSpeedMode, lastStation.nearbyItems, lastStation.actionCallbacks
                    ).also {
                        it.index = lastStation.index
                        it.sortOrder = lastStation.sortOrder
                        it.labels = lastStation.otherItems.map { other -> other.text }
                    }
                )
            }
        }

        rows.forEach { row ->
            if (row is DistanceItem) {
                Log.d("SidePanelBuild", row.distance.toString() + "m")
            }
            if (row is MainItem) {
                Log.d("SidePanelBuild", row.toString())
            }
        }
        // The trailing 1000 m row is added before the label pass and before linking, so it also
        // gets a label and a previous link.
        rows.add(
            DistanceItem(
                latLng, 1000, false,
                ActionCallbacks("", emptyList(), emptyList())
            )
        )

        // Distance rows inherit the label of the last station row before them
        var previousSpo: String? = null

        // A header row resets the carried label to its own first label. If a header has no label,
        // the distance rows after it get an empty list until the next header that has one.
        // Example: MainItem labels [x, y] become [x], and the following distance rows get [x].
        rows.forEachIndexed{ index, row ->
            val currentSpo: String? = row.let {
                when {
                    row is RailItem -> row.point?.spoListSidePanel?.firstOrNull()
                    row is MainItem -> row.labels.firstOrNull()
                    row is CrossingItem -> row.labels.firstOrNull()
                    else -> previousSpo
                }
            }

            previousSpo = currentSpo

            when (row) {
                is CrossingItem -> {
                    when {
                        currentSpo != null -> row.labels = listOf(currentSpo)
                        else -> row.labels = emptyList()
                    }
                }

                is MainItem -> {
                    when {
                        currentSpo != null -> row.labels = listOf(currentSpo)
                        else -> row.labels = emptyList()
                    }
                }
                is RailItem -> {
                    when {
                        currentSpo != null -> row.labels = listOf(currentSpo)
                        else -> row.labels = emptyList()
                    }
                }

                is DistanceItem -> {
                    when {
                        currentSpo != null -> row.labels = listOf(currentSpo)
                        else -> row.labels = emptyList()
                    }
                }
            }
        }

        rows.forEach { row ->
            Log.d("KM_POS", "km: ${row.kmValue()} - ${row.kmLabel()}")
        }
        // items must be set before the sections are reapplied below, because setSection reads it.
        this.items = rows


        // The map list uses the same header rules per entry, including the last station, but adds
        // no distance rows between stations.
        val mapList = arrayListOf<SidePanelItem>()
        stationItems.forEach { station ->
            val position = station.location

            when {
                station is StationItem -> {
                    val columnName = station.rowColumns.columnName.nameText
                    val columnKmPos = station.rowColumns.columnKmPosition.kmPositionText

                    val latLng = BluetoothUi.toLatLng(position)
                    val item = MainItem(
                        latLng,
                        columnName,
                        columnKmPos,
                        true,
                        isSpeedMode = station.isSpeedMode,
                        nearbyItems = station.nearbyItems,
                        actionCallbacks = station.actionCallbacks

                    )

                    item.index = station.index
                    item.sortOrder = station.sortOrder

                    mapList.add(item.also {
                        it.labels = station.otherItems.map { it.text }
                    })
                }

                station is RailwayLabel -> {
                    val latLng = BluetoothUi.toLatLng(position)

                    val item = RailItem(
                        latLng,
                        station.labelName,
                        station.kmPosition,
                        station.displayItems,
                        isSpeedMode = station.isSpeedMode,
                        nearbyItems = station.nearbyItems,
                        actionCallbacks = station.actionCallbacks,
                        spoRecords = station.spoRecords as ArrayList<SpoRecord>?,
                    )

                    item.index = station.index
                    item.sortOrder = station.sortOrder
                    item.labels = station.point.spoListSidePanel

                    if(station.spoRecords?.any { it.isSidePanel } == true){
                        mapList.add(item)
                    }
                    else if(station.displayItems.isNotEmpty()){
                        mapList.add(item)
                    }
                }

                station is RailCrossStationItem -> {
                    val latLng = BluetoothUi.toLatLng(position)
                    val item = CrossingItem(
                        latLng,
                        station.railCrossName,
                        station.kmPosition,
                        station,
                        isSpeedMode = station.isSpeedMode,
                        nearbyItems = station.nearbyItems,
                        actionCallbacks = station.actionCallbacks,
                    )

                    item.index = station.index
                    item.sortOrder = station.sortOrder
                    mapList.add(item)
                    // Setting labels after the add still takes effect, because the list holds the
                    // same object.
                    item.labels = station.point.spoListSidePanel
                }
            }
        }

        // Empty padding rows at the end of the map list
        if(mapList.isNotEmpty()){
            // Only added when there is at least one map row. All four padding rows sit at the last
            // real row's location, and isStationRow is false for each.
            mapList.add(MainItem(
                position = BluetoothUi.toLatLng(
                   mapList.last().location(),
                ),
                stationName = "", kmValue = "", isStationRow = false, isSpeedMode = false, arrayListOf(), actionCallbacks = ActionCallbacks("", emptyList(), emptyList())))
            mapList.add(MainItem(
                position = BluetoothUi.toLatLng(
                    mapList.last().location(),
                ),
                stationName = "", kmValue = "", isStationRow = false, isSpeedMode = false, arrayListOf(), actionCallbacks = ActionCallbacks("", emptyList(), emptyList())))
            mapList.add(MainItem(
                position = BluetoothUi.toLatLng(
                    mapList.last().location(),
                ),
                stationName = "", kmValue = "", isStationRow = false, isSpeedMode = false, arrayListOf(), actionCallbacks = ActionCallbacks("", emptyList(), emptyList())))
            mapList.add(MainItem(
                position = BluetoothUi.toLatLng(
                    mapList.last().location(),
                ),
                stationName = "", kmValue = "", isStationRow = false, isSpeedMode = false, arrayListOf(), actionCallbacks = ActionCallbacks("", emptyList(), emptyList())))
        }


        mapItems = mapList

        trackState.rows.update(rows)
        trackState.mapItems.update(mapList)

        favTrainHelper = FavTrainHelper(trackState, mapList, rows)


        // These previous and next links are what addBorderItems walks. The first row has no
        // previous row and the last row has no next row.
        rows.forEachIndexed { index, row ->
            row.setPreviousItem(if (index > 0) rows[index - 1] else null)
            row.setNextItem(if (index < rows.size - 1) rows[index + 1] else null)
        }

        // Stored sections are reapplied to the rebuilt rows. Each one is already in sections, so
        // setSection's contains check adds nothing while this loop iterates over the list.
        sections.forEach {
            Log.d("setSectionFun", "called from setRows")
            setSection(it)
        }

        // Recomputes the border redraws of selected stations against the new rows.
        updateAll()
    }


    /**
     * Every section given to setSection or setSections, kept so buildRows can reapply them. Equal
     * sections are stored once.
     */
    val sections = ArrayList<SectionAcData>()

    /**
     * Stores the section, then, if rows exist, finds the rows whose rowId equals the sortOrder of
     * the section's first and last station items. It marks every DistanceItem between them, both
     * ends included, as acControlled, and publishes the index range to trackState.redraws.
     */
    fun setSection(section: SectionAcData) {
        Log.d("setSection", "called with: " + section)
        if (!sections.contains(section)) {
            sections.add(section)
        }

        val acControlled = true
        // The section is stored before this early return, so a section set before any rows exist
        // is still applied by the next buildRows.
        val items = items ?: return

        val firstItemRow = section.stationItems.firstOrNull()?.sortOrder
        val lastItemRow = section.stationItems.lastOrNull()?.sortOrder

        var firstItem = items.firstOrNull { it.rowId() == firstItemRow }
        var lastItem = items.firstOrNull { it.rowId() == lastItemRow }

        Log.d("setSection", "firstItemRow id: $firstItemRow")
        Log.d("setSection", "lastItemRow id: $lastItemRow")
        Log.d("setSection", "firstItemRow $firstItem")
        Log.d("setSection", "lastItemRow $lastItem")


        // For an empty section both ids are null; the null guards make both searches return -1, so
        // no row is marked.
        var startIndex = items.indexOfFirst { it.rowId() == firstItemRow && firstItemRow != null }
        var endIndex = items.indexOfFirst { it.rowId() == lastItemRow && lastItemRow != null }
        if (startIndex != -1 && endIndex != -1 && startIndex <= endIndex) {
            // subList is a view of items, so the flags are set on the shared row objects. Example:
            // start 4 and end 9 cover rows 4 through 9.
            val sublist = items.subList(startIndex, endIndex + 1)
            for (itema in sublist) {
                when (itema) {
                    is DistanceItem -> {
                        itema.acControlled = acControlled
                    }
                }
            }
        }

        Log.d("setSection", "firstItemRow id: $firstItemRow first side index: $startIndex")
        Log.d("setSection", "lastItemRow id: $lastItemRow last side index: $endIndex")

        var startAccumulateDistance = 0.0
        var endAccumulateDistance = 0.0

        var currentItem = firstItem
        var itemCount = 0
        Log.d("setSection", "firstItem: $firstItem distance to: " + startAccumulateDistance)
        Log.d(
            "setSection",
            "lastItem: $lastItem  distance from: " + endAccumulateDistance
        )

        while (startAccumulateDistance > 0) {
            val item = currentItem?.nextItem()
            if (item !is DistanceItem) {
                Log.d("setSection", "previous item si not distance - break loop")
                break
            }

            Log.d(
                "setSection",
                "Setting ac controller to remaining distance: " + item.remainingDistance() + " set to: " + acControlled
            )
            item.acControlled = acControlled
            itemCount++
            var distance = item.distance
            if (distance < 0) distance = 0
            startAccumulateDistance -= distance
            currentItem = item

        }


        currentItem = lastItem
        var postItemsCount = 0

        while (endAccumulateDistance > 0) {
            val item = currentItem?.previousItem()
            if (item !is DistanceItem) {
                Log.d("setSection", "previous item si not distance - break loop")
                break
            }

            Log.d(
                "setSection",
                "Setting ac controller to next distance: " + item.remainingDistance() + " set to: " + acControlled
            )

            postItemsCount++

            item.acControlled = acControlled

            var distance = item.distance
            if (distance < 0) distance = 0
            endAccumulateDistance -= distance
            currentItem = item
        }


        // When itemCount and postItemsCount are both 0, the range is exactly startIndex..endIndex,
        // for example 4..9.
        val range = IntRange(
            startIndex - itemCount, endIndex + postItemsCount
        )
        trackState.redraws.update(range)
    }

    /**
     * A null list leaves the stored sections unchanged. Otherwise the list replaces them and each
     * one is applied in order. acControlled flags set by earlier sections are not reset here.
     */
    fun setSections(sections: List<SectionAcData>?) {
        if (sections == null) return
        this.sections.clear()
        this.sections.addAll(sections)
        this.sections.forEach { item ->
            setSection(item)
        }
    }

    companion object {
        /**
         * Walks from currentItem along the next links (forward) or the previous links (backward),
         * gathering rows until the distance budget is used up. A distance row costs its own
         * length, with negatives counted as 0, and any other row costs 50. A RailItem whose point
         * has qualifier "0128" stops the walk without being added. Example: a budget of 130 over
         * rows 60, 60, station, 60 returns three rows. distance must not be null, and a budget of
         * 0 or less returns an empty list.
         */
        fun addBorderItems(
            currentItem: MainItem,
            distance: Int?,
            isForward: Boolean,
            setBoundary: Boolean
        ): ArrayList<SidePanelItem> {
            var current: SidePanelItem = currentItem
            var acDistance = distance!!
            val items = arrayListOf<SidePanelItem>()

            Log.d("StationTest", "===========================")

            Log.d(
                "StationTest",
                "addingBorder called with forward: $isForward - setBoundary:  $setBoundary"
            )

            while (acDistance > 0) {
                val nextItem: SidePanelItem?
                if (isForward) {
                    nextItem = current.nextItem()
                } else {
                    nextItem = current.previousItem()
                }


                Log.d("StationTest", "currentItem $current next item: $nextItem")
                if (nextItem is DistanceItem) {
                    Log.d("StationTest", "adding start border " + nextItem.remainingDistance())

                    // Distance rows take the flag through the boundary property, and other rows
                    // through setBoundary.
                    nextItem.boundary = setBoundary
                    items.add(nextItem)

                    var dist = nextItem.distance
                    if (dist < 0) dist = 0
                    acDistance -= dist
                } else if (nextItem is RailItem && nextItem.point?.qualifiers?.contains("0128") == true) {
                    Log.d("StationTest", "is end - cancelling ")
                    break
                } else if (nextItem != null) {
                    Log.d("StationTest", "adding start border: $nextItem")
                    // any other row counts as 50 m
                    nextItem.setBoundary(setBoundary)
                    items.add(nextItem)
                    acDistance -= 50
                } else {
                    break
                }

                current = nextItem
            }

            Log.d("StationTest", "===========================")
            return items
        }
    }


    /**
     * Finds the first station row in items whose name matches the station, so a repeated name
     * always resolves to its first row. It walks forward by startBorder and backward by endBorder,
     * then publishes the range between the farthest rows reached. Example: a station at index 10
     * whose walks end at 13 and 8 gives 8..13. With no rows added it gives 10..10.
     */
    fun getRedrawStation(station: StationItem) {
        Log.d("StationTest", "adding station: $station")
        var start: SidePanelItem?
        var end: SidePanelItem?

        val stationName = station.name

        val mainItems = items
            ?.filterIsInstance<MainItem>()
            ?.filter { it.isStationRow }

        val stationItemA = mainItems?.firstOrNull { it.name == stationName }


        if (stationItemA == null) {
            Log.d("StationTest", "station not found ")
            return
        }

        start = stationItemA
        end = stationItemA


        // Both borders must be non-null, because addBorderItems unwraps them with !!.
        val startDist = station.nameCaption.startBorder

        Log.d("StationTest", "getting start border distance:  $startDist")

        val endDist = station.nameCaption.endBorder

        Log.d("StationTest", "getting end border distance:  $endDist")

        var addedBorders =
            addBorderItems(
                start,
                startDist,
                true,
                station.selectionState.startFixed || station.selectionState.bothSides
            )
        val firstStart = addedBorders.firstOrNull() ?: stationItemA

        start = addedBorders.lastOrNull() ?: stationItemA

        addedBorders =
            addBorderItems(
                end,
                endDist,
                false,
                station.selectionState.endFixed || station.selectionState.bothSides
            )

        val firstEnd = addedBorders.firstOrNull() ?: stationItemA

        end = addedBorders.lastOrNull() ?: stationItemA

        val rows = items ?: return
        val firstStartIndex = rows.indexOf(firstStart)
        val startIndex = rows.indexOf(start)
        val firstEndIndex = rows.indexOf(firstEnd)
        val endIndex = rows.indexOf(end)


        Log.d("StationTest", "indexes - first: $firstStartIndex-$startIndex  -   $firstEndIndex-$endIndex")

        // minOf and maxOf keep the range ascending whichever walk went further.
        val range: IntRange = IntRange(minOf(startIndex, endIndex), maxOf(startIndex, endIndex))
        Log.d("StationTest", "section to redraw: " + range.toString())

        val redraw = IntRange(minOf(startIndex, endIndex), maxOf(startIndex, endIndex))
        trackState.redraws.update(redraw)
    }

    /**
     * Runs getRedrawStation for each StationItem in stations that has any selection flag set, so
     * redraws gets one update per selected station. Entries of other types are skipped.
     */
    fun updateAll() {
        Log.d("creatingBoundaries", "updateAll")

        stations?.filterIsInstance<StationItem>()?.forEach { item ->
            val start = item.selectionState.startFixed
            val end = item.selectionState.endFixed
            val bothSides = item.selectionState.bothSides

            if (start || end || bothSides) {
                Log.d(
                    "creatingBoundaries",
                    "calling rows: " + item.name + " with boundary: " + item.nameCaption
                )
                getRedrawStation(item)
            }
        }
    }


}
