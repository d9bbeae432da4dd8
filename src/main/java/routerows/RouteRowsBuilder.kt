/*
 * Walks the route's tracks entry by entry, in order. Each station entry becomes a station row, and
 * each other point becomes at most one point row through RowFactory; coordinates, stops and
 * tunnels are gathered along the way. Running state is carried from entry to entry: the header,
 * the last speedometer, the last station's brake, the point before, the open tunnel and point
 * locations not yet given to a station. Because of this, the order of tracks and entries decides
 * what each row gets. After the walk the rows get brake visibility, SPO states and positions, and
 * the finished tunnels go to the session.
 */
package routerows

import android.location.Location
import app.railway.ActivityType
import app.railway.TrackEntry
import app.railway.ui.TunnelRideController
import app.rows.RowFactory
import app.tunnel.Tunnel
import app.ui.station.PointStationItem
import app.ui.station.RailwayLabel
import app.ui.station.ReportTitle
import app.ui.station.SpeedometerType
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.evmerio.widgets.HeaderDataTemp
import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.TimetableEntry
import cz.melterel.etd.xmlttp.model.isElRailSignal
import cz.melterel.etd.xmlttp.model.isTunnel
import cz.melterel.etd.xmlttp.model.extractRecordsAt
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import stations.ActionCallbacks

/**
 * Builds the timetable rows of a chosen route: a station row for each station entry and a row for
 * each level crossing, signal point and TTP point of the route's tracks (RowFactory makes them),
 * with the route's track points and tunnels.
 */
class RouteRowsBuilder {

    /** What a build gives: the rows and the parts the controllers take from them. */
    class RouteRows(
        val rows: ArrayList<StationItemBase>,
        val kmRows: ArrayList<Any>,
        val stopList: List<Any>,
        val sectionRows: ArrayList<Any>,
        val profileRows: ArrayList<Any>,
        val pointRows: ArrayList<Any>,
        val tunnels: ArrayList<Any>,
        val locations: List<Location>
    )

    /**
     * Returns the rows in route order; kmRows, sectionRows and profileRows come back empty, and
     * pointRows is a copy of the point rows made.
     */
    fun buildRows(
        activityType: ActivityType,
        requestedTracks: List<Any>,
        spoAllowed: Boolean,
        timetable: ETDTimetable,
        time: Long,
        showAllPoints: Boolean,
        routeTracks: ArrayList<TrackEntry>,
        rowBuilder: RowFactory,
        speedSettings: List<String>,
        session: TunnelRideController.LIDAR,
        controller: app.railway.TrackListBuilder,
        svgs: ArrayList<FileSvgEntity>,
        sr70: String,
        filterEntries: List<Any>,
        statuses: Map<String, Boolean>,
        speedometer: SpeedometerType,
        extraRows: List<Any>
    ): RouteRows {
        val rows = ArrayList<StationItemBase>()
        val stationRows = ArrayList<StationItem>()
        val pointRows = ArrayList<PointStationItem>()
        val allPointRows = ArrayList<PointStationItem>()
        val speedometers = ArrayList<ReportTitle>()
        /**
         * Point locations gathered since the last station row; the next station takes them all and
         * the list is cleared, so points after the last station stay only here.
         */
        val pendingLocations = ArrayList<Location>()
        val locations = ArrayList<Location>()
        val busyStops = ArrayList<TimetableEntry>()
        val tunnels = ArrayList<Any>()
        val stopList = ArrayList<Any>()
        val closedCrossings = filterEntries.map { it.toString() }
        val kindsOfTrain = timetable.sharedAttributes?.kindsOfTrain?.kindOfTrainList
        val callbacks = ActionCallbacks("", emptyList(), emptyList())
        var header = HeaderDataTemp("", "")
        var previousPoint: Point? = null
        var tunnelStart: Pair<String, ArrayList<Location>>? = null
        /**
         * Counts entries across all tracks, not per track, and advances for every entry, even one
         * that makes no row.
         */
        var index = 0

        for (track in routeTracks) {
            rowBuilder.lastTrackName = track.name
            for (entry in track.track.timetableEntry.orEmpty()) {
                // Each entry's call gets the header that the entry before it left.
                header = RowFactory.resolveTrainCategory(entry, kindsOfTrain, header)
                val entryLocation = RowFactory.entryLocation(entry)
                // An entry at exactly 0,0 counts as having no position and is left out of
                // locations.
                if (entryLocation.latitude != 0.0 || entryLocation.longitude != 0.0) {
                    locations.add(entryLocation)
                }
                RowFactory.addPointLocation(pendingLocations, entry.point)
                // A point takes the brake column of the last station row built so far; before the
                // first station it gets a ColumnBrake of empty strings.
                val brake = stationRows.lastOrNull()?.rowColumns?.columnBrake ?: ColumnBrake("", "", "", null, "")
                val point = entry.point
                // An entry with both a header and a station becomes a station row even if it also
                // has a point; the point branch runs only otherwise.
                if (entry.entryHeader != null && entry.station != null) {
                    val station = rowBuilder.createStationItem(
                        index, entry, timetable, svgs, stationRows, null, sr70, track.id,
                        session.extraEntries, header, speedometers.lastOrNull(), activityType, callbacks
                    )
                    station.spoRecords = extractRecordsAt(station.kmPosition, listOf(timetable), time)
                    station.locations.addAll(pendingLocations)
                    pendingLocations.clear()
                    stationRows.add(station)
                    rows.add(station)
                    busyStops.add(entry)
                    // Only stations with a positive stay time go into stopList.
                    if (station.stationDetails.stayTimeMillis > 0) stopList.add(station)
                } else if (point != null) {
                    val before = pointRows.size
                    val speed = speedometers.lastOrNull()
                    // The first true case wins, so a crossing that is also a signal gets only the
                    // crossing row. With no case true and showAllPoints off, the point makes no
                    // row but still counts for tunnels and previousPoint.
                    when {
                        point.railCross != null -> RowFactory.addRailCrossRow(
                            rowBuilder, index, point, header, speed, true, entry, speedometer, speedSettings,
                            closedCrossings, brake, allPointRows, pendingLocations, previousPoint, pointRows,
                            speedometers, callbacks, listOf(timetable), spoAllowed, busyStops, time
                        )
                        point.isElRailSignal -> RowFactory.addPointRow(
                            index, rowBuilder, speed, callbacks, header, point, entry, brake, pendingLocations,
                            pointRows, speedometers, true
                        )
                        entry.ttp != null || point.speedSignal != null -> RowFactory.addTtpRow(
                            rowBuilder, point, speedometer, true, index, header, speed, entry, speedSettings,
                            closedCrossings, brake, pendingLocations, pointRows, speedometers, callbacks,
                            listOf(timetable), spoAllowed, busyStops, time
                        )
                        showAllPoints -> RowFactory.addPointRowSimple(
                            index, rowBuilder, speed, callbacks, header, point, entry, brake, pendingLocations,
                            pointRows, speedometers, true
                        )
                    }
                    // Copies into rows only what this entry's call appended to pointRows after the
                    // count taken before it, keeping stations and points in route order.
                    for (i in before until pointRows.size) rows.add(pointRows[i])
                    tunnelStart = collectTunnel(point, tunnelStart, tunnels)
                    // A start point is its own tunnel's first location. An end point was already
                    // added by collectTunnel, which closed the tunnel, so nothing is open here.
                    tunnelStart?.second?.add(RowFactory.pointLocation(point))
                    previousPoint = point
                }
                index++
            }
        }
        RowFactory.updateBrakeVisibility(rows)
        // The session's SPO states (by instruction id; one not in the map counts as active) on the rows' records.
        rows.flatMap { if (it is StationItem) it.spoRecords else (it as? RailwayLabel)?.spoRecords.orEmpty() }
            .forEach { it.isActive = statuses.getOrDefault(it.instructionId, true) }
        /**
         * With 5 rows, row 0 gets index 0 and remaining 4, and the last row gets index 4 and
         * remaining 0.
         */
        rows.forEachIndexed { i, row ->
            row.position.index = i
            row.position.remaining = rows.size - i - 1
        }
        /**
         * A tunnel still open at the route's end is not among these.
         */
        session.tunnels = tunnels.filterIsInstance<Tunnel>()
        return RouteRows(
            rows, ArrayList(), stopList, ArrayList(), ArrayList(), ArrayList(pointRows), tunnels, locations
        )
    }

    /**
     * Tunnels run from a point marking a tunnel's start to the point marking its end (same id);
     * the points between are the tunnel's. Returns the tunnel being collected, if any.
     */
    private fun collectTunnel(
        point: Point,
        current: Pair<String, ArrayList<Location>>?,
        tunnels: ArrayList<Any>
    ): Pair<String, ArrayList<Location>>? {
        // Non-tunnel points, and tunnel points without tunnel XML, leave the open tunnel as it is.
        if (!point.isTunnel()) return current
        val tunnelXml = point.tunnelXML ?: return current
        val id = tunnelXml.tunnelId ?: ""
        // Example: start A with id 7, then B, then end C with id 7, gives tunnel 7 with A, B and
        // C. A start while another tunnel is open replaces it, and the points of the replaced
        // tunnel are not kept.
        return if (tunnelXml.isStart == true) {
            Pair(id, ArrayList())
        } else if (current != null && current.first == id) {
            current.second.add(RowFactory.pointLocation(point))
            tunnels.add(Tunnel(id, current.second))
            null
        } else {
            current
        }
    }
}
