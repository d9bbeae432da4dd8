/*
 * Builds the display rows of a train timetable and supplies a few unrelated helpers, all held by
 * one class whose instances take a role chosen by the constructor. The companion functions turn
 * timetable entries and points into station, signal, rail-crossing and label rows; collect map
 * markers and locations; and hide brake columns that repeat the previous row's. The row builders
 * expect a factory made by the ImageProvider constructor and cast its generic fields: the default
 * speedometer, the current track name, the image provider and the RowRegistry. A caller-owned
 * pendingLocations list carries locations from skipped points until the next emitted row takes
 * them. createStationItem keeps the last train kind and number in the instance's
 * TrainChangeTracker, so calls on one factory should follow route order.
 */
package app.rows

import app.evmerio.widgets.HeaderDataTemp
import app.errors.RecordParseException
import app.items.ListedItem
import app.location.LocationUtils
import app.map.MapMarker
import app.map.RowRegistry
import app.notes.NoteCollector
import app.railway.ActivityType
import app.railway.ImageProvider
import app.remote.StationRemoteData
import app.results.CompletionSource
import app.timetable.TimetableParser
import app.tracking.TrainChangeTracker
import app.ui.station.ConfirmationState
import app.ui.station.PointRow
import app.ui.station.TimeFormat as PositionInList
import app.ui.station.RailCrossStationItem
import app.ui.station.RailCrossStationItemSimple
import app.ui.station.RailwayLabel
import app.ui.station.PositionInList as RowXmlColumns
import stations.ActionCallbacks as SearchFragment
import app.ui.station.SignalStationItem
import app.ui.station.SpeedometerType
import app.ui.station.RowXmlColumns as StationColumns
import app.ui.station.StationItem
import app.ui.station.ReportTitle as StationItemBase
import app.ui.station.StationState
import app.ui.station.StationTimes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.text.Layout
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.maps.model.LatLng

import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response.StationDataResponse
import cz.melterel.etd.model.network.response2.findImage
import cz.melterel.etd.model.network.response2.getBrakePercentId
import cz.melterel.etd.model.network.response2.getBrakePercentIdRowXmlItem
import cz.melterel.etd.model.network.response2.getListOfImagesPrecautionColumn
import cz.melterel.etd.model.network.response2.getListOfTrackSection
import cz.melterel.etd.model.network.response2.setImages
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.KindOfTrain
import cz.melterel.etd.xmlttp.model.Pictogram
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.PointToIdConvertor
import cz.melterel.etd.xmlttp.model.TTP
import cz.melterel.etd.xmlttp.model.TTPTAB3a
import cz.melterel.etd.xmlttp.model.TimetableEntry
import cz.melterel.etd.xmlttp.model.TrackSection
import cz.melterel.etd.xmlttp.model.extractRecords
import cz.melterel.etd.xmlttp.model.getSpeedometer
import cz.melterel.etd.xmlttp.model.getTTPImagesWithText
import cz.melterel.etd.xmlttp.model.isElRailSignal
import cz.melterel.etd.xmlttp.model.isNotAllowedToDisplay
import cz.melterel.etd.xmlttp.model.isNotOp
import cz.melterel.etd.xmlttp.model.isRSpeedometerFilled
import cz.melterel.etd.xmlttp.model.isSPO
import cz.melterel.etd.xmlttp.model.isSpeedometer
import cz.melterel.etd.xmlttp.model.isSpeedometerSet2
import cz.melterel.etd.xmlttp.model.row.ColumnArrival
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import cz.melterel.etd.xmlttp.model.row.ColumnDeparture
import cz.melterel.etd.xmlttp.model.row.ColumnKmPosition
import cz.melterel.etd.xmlttp.model.row.ColumnName
import cz.melterel.etd.xmlttp.model.row.ColumnPrecaution
import cz.melterel.etd.xmlttp.model.row.ColumnStayTime
import cz.melterel.etd.xmlttp.model.row.ColumnTrack
import cz.melterel.etd.xmlttp.model.row.ColumnTrainNumber
import cz.melterel.etd.xmlttp.model.row.NoteData
import cz.melterel.etd.xmlttp.model.row.isSameAs

import java.text.Bidi
import java.util.StringTokenizer

/**
 * The five Any? fields are untyped slots whose meaning depends on the constructor used. Every
 * member that casts them assumes the matching role and throws ClassCastException on an instance
 * built for another role.
 */
class RowFactory {
    companion object {


        /**
         * Copies the remote values under the keys distanceAlert and distanceNextLine into the
         * item, then gives the name column the value of the stationInfo entry from the matching
         * response. Both lookups match on the item's sr70.
         */
        @JvmStatic
        fun applyStationData(
            factory: RowFactory,
            item: StationItem,
            remoteData: ArrayList<StationRemoteData>,
            responses: List<StationDataResponse>,
        ) {


            val state = item.stationDistances

            // firstOrNull takes the first entry with this station number, so any later duplicates
            // are ignored.
            val stationRemote: StationRemoteData? = remoteData.firstOrNull { it.stationNumber == state.sr70 }

            if (stationRemote != null) {


                val labels = stationRemote.remoteData

                StationItem.applyRemoteData(
                    "distanceAlert",
                    labels,
                    item
                )

                StationItem.applyRemoteData(
                    "distanceNextLine",
                    labels,
                    item
                )
            }



            // find returns the first response for the station, or null when there is none.
            val stationResponse = responses.find { it.stationNumber == state.sr70 }

            // Returns early when there is no response or it has no stationInfo entry. Any remote
            // data already applied above stays on the item.
            val stationInfoData = stationResponse
                ?.stationData
                ?.find { it.key == "stationInfo" }
                ?: return

            // A stationInfo entry whose value is null leaves the name column unchanged.
            stationInfoData.value?.let {
                item.rowColumns.name.setAdditionalData(it)
            }

        }


        /**
         * Resolves the source's pending ids into items from available, keeping the order of the
         * pending ids. It also copies the primary and secondary id lists onto the station item.
         * This empties the source's pending list, so a second call with the same source gives an
         * empty resolved list.
         */
        @JvmStatic
        fun applyRowLists(
            factory: RowFactory,
            item: StationItem,
            source: CompletionSource,
            available: List<ListedItem>,
        ) {
            // The set is a LinkedHashSet, so toList below keeps insertion order.
            val primaryIds: LinkedHashSet<String> = source.primaryIds


            val pendingIds: ArrayList<String> = source.pendingIds

            // Take a snapshot of the pending ids before they are cleared
            val pendingSnapshot = pendingIds.toList()
            // Clearing mutates the caller's CompletionSource, not just a local copy.
            pendingIds.clear()

            val resolved = ArrayList<ListedItem>()

            // Ids with no match in available are dropped, and repeated ids repeat the match. For
            // example, pending [a, b, a] against available ids [a, c] resolves to [a, a].
            for (next in pendingSnapshot) {
                val match: ListedItem? = available.firstOrNull { it.id == next }
                if (match != null) {
                    resolved.add(match)
                }
            }

            // The item gets its own mutable list, separate from the local one.
            item.resolvedItems = resolved.toMutableList()
            item.primaryIds = primaryIds.toList()
            item.secondaryIds = source.secondaryIds.toList()
        }

        /**
         * Emits a SignalStationItem for a point: builds its signal bitmaps, hands it the pending
         * locations, appends it to rows, registers it, copies the D3 flag and queues the next
         * speedometer. The factory must be the row-builder instance, because charBuffer, source,
         * content and extras are cast to that role's types.
         */
        @JvmStatic
        fun addPointRow(
            index: Int,
            factory: RowFactory,
            speedometer: StationItemBase?,
            fragment: SearchFragment,
            header: HeaderDataTemp,
            point: Point,
            entry: TimetableEntry,
            brake: ColumnBrake,
            pendingLocations: ArrayList<Location>,
            rows: ArrayList<PointRow>,
            speedometers: ArrayList<StationItemBase>,
            grc: Boolean,
        ) {
            val pointName = point.name
            val kmP = point.kmPos ?: ""
            // With no speedometer in force, the row gets the factory's blank default one created
            // by the ImageProvider constructor.
            val q: StationItemBase = speedometer ?: factory.charBuffer as StationItemBase
            val qualifier = point.qualifier
            val positionInList = PositionInList()
            val xmlColumns = RowXmlColumns(0, 0)
            // A point without coordinates gets a location at 0.0, 0.0 rather than null.
            val location = pointLocation(point)
            val trackID: Int = entry.trackId
            // In the row-builder role, source holds the current track name (see lastTrackName).
            val key = factory.source as String

            // Render each electric rail signal of the point into a 100x100 bitmap
            val signalBitmaps = ArrayList<Bitmap>()
            // Only points flagged isElRailSignal get bitmaps. A null record list gives an empty
            // list.
            if (point.isElRailSignal) {
                point.elRailSignal?.records?.forEach { record ->
                    val signalId = PointToIdConvertor.INSTANCE.getIdFromElRailSignalCode(record.signalCode)
                    val imageProvider = factory.content as ImageProvider?
                    val drawable = imageProvider?.getDrawable(signalId)
                    // A signal code with no drawable adds no bitmap, so the list can hold fewer
                    // bitmaps than there are records.
                    val bitmap = if (drawable == null) {
                        null
                    } else {
                        // setBounds comes before draw so the drawable fills the whole 100 by 100
                        // ARGB_8888 bitmap.
                        val created = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(created)
                        drawable.setBounds(0, 0, 100, 100)
                        drawable.draw(canvas)
                        created
                    }
                    if (bitmap != null) {
                        signalBitmaps.add(bitmap)
                    }
                }
            }

            // index + 1 makes row numbers one-based.
            val stationItem: PointRow = SignalStationItem(
                index + 1,
                pointName,
                kmP,
                header,
                q,
                grc,
                qualifier,
                positionInList,
                xmlColumns,
                location,
                trackID,
                point,
                key,
                signalBitmaps,
                brake,
                fragment,
            )
            // The row takes over the locations of points skipped since the last emitted row.
            // Clearing the list afterwards ensures each queued location goes to exactly one row.
            stationItem.locations.addAll(pendingLocations)
            pendingLocations.clear()
            rows.add(stationItem)
            (factory.extras as RowRegistry).register(stationItem)

            // The D3 flag is copied from the entry after the row has already been added and
            // registered.
            stationItem.isD3 = entry.isD3


            // A next speedometer is queued only when one was in force, and only if getSpeedometer
            // returns one.
            if (speedometer != null) {
                val nextSpeedometer = point.getSpeedometer(speedometer)
                if (nextSpeedometer != null) {
                    speedometers.add(nextSpeedometer)
                }
            }
        }

        /**
         * Follows the same steps as addPointRow but creates a RailCrossStationItemSimple without
         * signal bitmaps, so the factory's image provider is not read here.
         */
        @JvmStatic
        fun addPointRowSimple(
            index: Int,
            factory: RowFactory,
            speedometer: StationItemBase?,
            fragment: SearchFragment,
            header: HeaderDataTemp,
            point: Point,
            entry: TimetableEntry,
            brake: ColumnBrake,
            pendingLocations: ArrayList<Location>,
            rows: ArrayList<PointRow>,
            speedometers: ArrayList<StationItemBase>,
            grc: Boolean,
        ) {
            val pointName = point.name
            val kmP = point.kmPos ?: ""
            // Falls back to the factory's default speedometer when none is passed in.
            val q: StationItemBase = speedometer ?: factory.charBuffer as StationItemBase
            val qualifier = point.qualifier
            val positionInList = PositionInList()
            val xmlColumns = RowXmlColumns(0, 0)
            val location = pointLocation(point)
            val trackID: Int = entry.trackId
            val key = factory.source as String

            val stationItem: PointRow = RailCrossStationItemSimple(
                index + 1,
                pointName,
                kmP,
                header,
                q,
                grc,
                qualifier,
                positionInList,
                xmlColumns,
                location,
                trackID,
                point,
                key,
                brake,
                fragment,
            )

            // The queued locations move to this row and the shared list is emptied for the next
            // one.
            stationItem.locations.addAll(pendingLocations)
            pendingLocations.clear()
            rows.add(stationItem)

            (factory.extras as RowRegistry).register(stationItem)

            stationItem.isD3 = entry.isD3

            // As in addPointRow, the speedometer list grows only when a speedometer was passed in
            // and the point yields a next one.
            if (speedometer != null) {
                val nextSpeedometer = point.getSpeedometer(speedometer)
                if (nextSpeedometer != null) {
                    speedometers.add(nextSpeedometer)
                }
            }
        }


        /**
         * Builds a RailCrossStationItem carrying the point's SPO speeds and pictograms, and always
         * adds it to allRows. Only when the display condition holds is it also added to rows,
         * given the pending locations, registered, and allowed to queue a speedometer. Otherwise
         * the previous point's location is queued for the next row that is shown.
         */
        @JvmStatic
        fun addRailCrossRow(
            factory: RowFactory,
            index: Int,
            point: Point,
            header: HeaderDataTemp,
            speedometer: StationItemBase?,
            grc: Boolean,
            entry: TimetableEntry,
            speedometerType: SpeedometerType,
            filters: List<String>,
            closedCrossings: List<String>,
            brake: ColumnBrake,
            allRows: ArrayList<PointRow>,
            pendingLocations: ArrayList<Location>,
            previousPoint: Point?,
            rows: ArrayList<PointRow>,
            speedometers: ArrayList<StationItemBase>,
            fragment: SearchFragment,
            timetables: List<ETDTimetable>,
            canShowSPO: Boolean,
            busyStops: ArrayList<TimetableEntry>,
            timestamp: Long,
        ) {
            //getting SPO records for each point

            val spoRecords = point.extractRecords(timetables, timestamp)

            //parsing spo to list

            val speedSpo = TimetableParser.parseSpoRecords(spoRecords, point, busyStops)


            val pointName = point.name
            val kmP = point.kmPos ?: ""
            // The qualifier comes from the railCross, not the point, and is empty when the point
            // has no railCross.
            val qualifier = point.railCross?.qualifier ?: ""
            val q: StationItemBase = speedometer ?: factory.charBuffer as StationItemBase

            val positionInList = PositionInList()
            val xmlColumns = RowXmlColumns(0, 0)
            val location = pointLocation(point)
            val trackID: Int = entry.trackId
            // Unlike addTtpRow, this call passes TTPCenterAlignment = false and no sprRecord.
            val pictograms = point.getTTPImagesWithText(
                speedometerType,
                factory.content as ImageProvider?,
                filters,
                TTPCenterAlignment = false,
                canShowSPO = canShowSPO,
            )

            val key = factory.source as String

            // The row is greyed when the crossing's name is listed in closedCrossings. A missing
            // railCross or name gives false.
            val isGreyedRow = point.railCross
                ?.name
                ?.let { closedCrossings.contains(it) } ?: false


            val element: PointRow = RailCrossStationItem(
                index + 1,
                pointName,
                kmP,
                qualifier,
                header,
                q,
                grc,
                positionInList,
                xmlColumns,
                location,
                trackID,
                pictograms,
                point,
                key,
                isGreyedRow,
                brake,
                fragment,
                speedSpo
            ).apply {
                this.isD3 = entry.isD3
            }

            // allRows collects every crossing, including those later left out of rows.
            allRows.add(element)

            val railCross = point.railCross
            // In Kotlin, && binds tighter than ||. The row is therefore shown when the crossing
            // exists and is not isNotOp, or when the point is not isNotAllowedToDisplay under
            // filters.
            if (railCross != null && !railCross.isNotOp(closedCrossings) || !point.isNotAllowedToDisplay(filters)) {
                element.locations.addAll(pendingLocations)
                pendingLocations.clear()
                rows.add(element)
                (factory.extras as RowRegistry).register(element)
                if (speedometer != null) {
                    val nextSpeedometer = point.getSpeedometer(speedometer)
                    if (nextSpeedometer != null) {
                        speedometers.add(nextSpeedometer)
                    }
                }
            } else {
                // For a hidden crossing, the location queued is the previous point's, not this
                // one's. It is queued only if that point qualifies under addPointLocation.
                addPointLocation(pendingLocations, previousPoint)
            }
        }


        /**
         * Emits a RailwayLabel row for a point, after a filter on speedometer points.
         */
        @JvmStatic
        fun addTtpRow(
            factory: RowFactory,
            point: Point,
            speedometerType: SpeedometerType,
            grc: Boolean,
            index: Int,
            header: HeaderDataTemp,
            speedometer: StationItemBase?,
            entry: TimetableEntry,
            filters: List<String>,
            closedCrossings: List<String>,
            brake: ColumnBrake,
            pendingLocations: ArrayList<Location>,
            rows: ArrayList<PointRow>,
            speedometers: ArrayList<StationItemBase>,
            fragment: SearchFragment,
            timetables: List<ETDTimetable>,
            canShowSPO: Boolean,
            busyStops: ArrayList<TimetableEntry>,
            timestamp: Long,
        ) {
            // A speedometer point outside the set for this speedometerType is handled in one of
            // three ways. If isRSpeedometerFilled is true, it is marked to show only R and kept.
            // Otherwise, a non-SPO point is skipped. Otherwise, an SPO point is kept unchanged.
            if (point.isSpeedometer && !point.isSpeedometerSet2(speedometerType)) {
                if (point.isRSpeedometerFilled) {
                    // This changes the point's own speedSignal, so later readers of the same Point
                    // see the flag.
                    point.speedSignal?.setDisplayOnlyR(true)
                } else if (!point.isSPO) {
                    return
                }
            }




            // A RecordParseException anywhere in building this row means the point produces no
            // row. It is thrown before the pending locations are taken, so they stay queued for
            // the next row.
            try {
                //getting SPO records for each point

                val spoRecords = point.extractRecords(timetables, timestamp)

                //parsing spo to list

                val speedSpo = TimetableParser.parseSpoRecords(spoRecords, point, busyStops)

                val pointName = point.name
                val kmP = point.kmPos ?: ""
                val q: StationItemBase = speedometer ?: factory.charBuffer as StationItemBase
                val qualifier = point.qualifier
                val positionInList = PositionInList()
                val xmlColumns = RowXmlColumns(0, 0)
                val location = pointLocation(point)
                val trackID: Int = entry.trackId
                // Here the parsed SPO speeds go in as sprRecord, which addRailCrossRow does not
                // pass.
                val pictograms = point.getTTPImagesWithText(
                    speedometerType,
                    factory.content as ImageProvider?,
                    filters,
                    sprRecord = speedSpo,
                    canShowSPO = canShowSPO,
                )


                // The current track name from the factory's source is given to the row.
                val labels = factory.source as String

                val isGreyedRow = point.railCross
                    ?.name
                    ?.let { closedCrossings.contains(it) } ?: false


                val element: PointRow = RailwayLabel(
                    index + 1,
                    pointName,
                    kmP,
                    header,
                    q,
                    grc,
                    qualifier,
                    positionInList,
                    xmlColumns,
                    location,
                    trackID,
                    pictograms,
                    point,
                    labels,
                    brake,
                    fragment,
                    speedSpo
                ).apply {
                    this.isD3 = entry.isD3
                }

                // Pending locations are attached and cleared only once the row has been built in
                // full.
                element.locations.addAll(pendingLocations)
                pendingLocations.clear()
                rows.add(element)
                (factory.extras as RowRegistry).register(element)

                if (speedometer != null) {
                    val nextSpeedometer = point.getSpeedometer(speedometer)
                    if (nextSpeedometer != null) {
                        speedometers.add(nextSpeedometer)
                    }
                }
            } catch (e: RecordParseException) {
            }
        }

        /**
         * Walks the entries from the end and returns the SR70 of the last entry that has a
         * station, or "" if none does. For example, with entries [A with a station, B without], B
         * is checked first, then A, and A's SR70 is returned.
         */
        @JvmStatic
        fun getLastStationSr70(factory: RowFactory, entries: ArrayList<TimetableEntry>): String {
            Log.i("Last station", "getLastStationSR70: ")
            // listIterator(size) starts past the last element, so previous() yields the entries in
            // reverse.
            val reverseIterator = entries.listIterator(entries.size)
            var previous: TimetableEntry? = null

            while (reverseIterator.hasPrevious()) {
                previous = reverseIterator.previous()
                if (previous.station != null) {
                    break
                }
            }

            Log.i("Last station", "getLastStationSR70: ")

            // If no entry has a station, previous ends on the first entry, which has a null
            // station, and the result is "". An empty list also gives "".
            if (previous != null) {
                return previous.station?.SR70 ?: ""
            }
            return ""
        }

        /**
         * Fills each of the five values of station that is empty from nextStation and leaves
         * non-empty values unchanged. A null nextStation changes nothing.
         */
        @JvmStatic
        fun fillEmptyFields(factory: RowFactory, station: StationItemBase, nextStation: StationItemBase?) {
            if (nextStation != null) {
                if (station.firstValue.isEmpty()) {
                    station.firstValue = nextStation.firstValue
                }
                if (station.secondValue.isEmpty()) {
                    station.secondValue = nextStation.secondValue
                }
                if (station.thirdValue.isEmpty()) {
                    station.thirdValue = nextStation.thirdValue
                }
                if (station.fourthValue.isEmpty()) {
                    station.fourthValue = nextStation.fourthValue
                }
                if (station.fifthValue.isEmpty()) {
                    station.fifthValue = nextStation.fifthValue
                }
            }
        }

        /**
         * Appends the point's location only for typPoint "0" or "9" with both coordinates present.
         * A null point or any other type adds nothing.
         */
        @JvmStatic
        fun addPointLocation(list: ArrayList<Location>, point: Point?) {
            if (point != null) {
                if ((point.typPoint == "0" || point.typPoint == "9") && point.latitude != null && point.longitude != null) {
                    list.add(
                        LocationUtils.toLocation(
                            LatLng(
                                (point.latitude?.toDouble() ?: 0.0),
                                (point.longitude?.toDouble() ?: 0.0),
                            )
                        )
                    )
                }
            }
        }

        /**
         * Looks up four required child views in order and returns a view-binding RowFactory with
         * kind 3. id always holds the id being looked up, so the exception names the first view
         * that is missing.
         */
        @JvmStatic
        fun bind(view: View): RowFactory {
            var id = R.id.btnRepeat
            val btnRepeat = ViewBindings.findChildViewById<Button>(view, id)
            if (btnRepeat != null) {
                id = R.id.btnSearch_again_load
                val btnSearchAgainLoad = ViewBindings.findChildViewById<Button>(view, id)
                if (btnSearchAgainLoad != null) {
                    // The root is cast to ConstraintLayout only after both buttons are found, and
                    // the cast throws if the root is any other type.
                    val layout = view as ConstraintLayout
                    id = R.id.pbLoading
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (progressBar != null) {
                        id = R.id.tv_loading
                        val loadingText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (loadingText != null) {
                            // The constructor stores the root in source and the two buttons, the
                            // progress bar and the text view in content, details, extras and
                            // charBuffer.
                            return RowFactory(
                                layout,
                                btnRepeat,
                                btnSearchAgainLoad,
                                progressBar,
                                loadingText,
                                3,
                            )
                        }
                    }
                }
            }

            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        /**
         * Creates one marker for each entry on the primary tracks that has a point with both
         * coordinates. Entries without a point or a coordinate are skipped. `== true` treats a
         * null isStationPoint or displaySpeed as false.
         */
        @JvmStatic
        fun createMapMarkers(etdTimetable: ETDTimetable): ArrayList<MapMarker> {
            val collectTimetableEntries = collectTimetableEntries(etdTimetable.getListOfTrackSection())

            val markers = ArrayList<MapMarker>()
            for (entry in collectTimetableEntries) {
                val point = entry.point ?: continue
                val latitude = point.latitude ?: continue
                val longitude = point.longitude ?: continue
                markers.add(
                    MapMarker(
                        LocationUtils.toLocation(
                            LatLng(
                                latitude.toDouble(),
                                longitude.toDouble()
                            )
                        ),
                        point.isStationPoint == true,
                        point.displaySpeed == true,
                    )
                )

            }
            return markers
        }

        /**
         * Makes a header titled with the kind abbreviation and train number plus the entry's line
         * name. For example, abbreviation R with number 612 gives "R 612". When no kind matches or
         * its abbreviation is empty, the previous header's title is kept. A missing number leaves
         * a trailing space.
         */
        @JvmStatic
        fun buildTrainHeader(
            entry: TimetableEntry,
            kindsOfTrain: List<KindOfTrain>?,
            header: HeaderDataTemp,
        ): HeaderDataTemp {
            val trainNumber = entry.entryHeader?.trainNumber ?: ""
            val typeId = entry.entryHeader?.kindOfTrainId
            val abbreviation = kindsOfTrain?.firstOrNull { it.id == typeId }?.abbreviation

            val trainName = if (abbreviation.isNullOrEmpty()) {
                header.title
            } else {
                "$abbreviation $trainNumber"
            }

            return HeaderDataTemp(
                trainName,
                entry.lineName
            )
        }

        /**
         * The provider name is empty, and missing coordinates become 0.0, so a point without a
         * position maps to 0, 0.
         */
        @JvmStatic
        fun pointLocation(point: Point): Location {
            val location = Location("")
            location.latitude = point.latitude?.toDouble() ?: 0.0
            location.longitude = point.longitude?.toDouble() ?: 0.0
            return location
        }

        /**
         * Parses the header's GPS values separately for each axis. A null header or value gives
         * 0.0. A failed parse is logged and also gives 0.0, so one axis can parse while the other
         * falls back. For example, "50.08" and "abc" give 50.08, 0.0.
         */
        @JvmStatic
        fun entryLocation(entry: TimetableEntry): Location {
            val location = Location("")
            location.latitude = try {
                entry.entryHeader?.gpsLatitude?.toDouble() ?: 0.0
            } catch (ex: Exception) {
                Logger.e("RowFactory", "Convertion latitude to double failed, replacing 0.0")
                0.0
            }
            location.longitude = try {
                entry.entryHeader?.gpsLongitude?.toDouble() ?: 0.0
            } catch (ex: Exception) {
                Logger.e("RowFactory", "Convertion longitude to double failed, replacing 0.0")
                0.0
            }
            return location
        }

        /**
         * Flattens the sections in order of section, then track, then entry. A section contributes
         * its tracks typed "primary", or every track when numberOfTracks is "1". Each collected
         * entry is modified in place: it gets the section's D3 flag and line name.
         */
        @JvmStatic
        fun collectTimetableEntries(list: List<TrackSection>): ArrayList<TimetableEntry> {
            val timetableEntries = ArrayList<TimetableEntry>()


            list.forEach { section ->
                section.trackList?.forEach { track ->
                    if (track.trackType == "primary" || section.numberOfTracks == "1") {
                        track.timetableEntry?.forEach { entry ->
                            entry.isD3 = section.d3?.equals("true") ?: false
                            entry.lineName = section.lineName ?: ""
                            timetableEntries.add(entry)
                        }
                    }
                }
            }
            return timetableEntries
        }

        /** The entries of the sections' primary tracks in route order. */
        @JvmStatic
        fun flattenEntries(list: List<TrackSection>): ArrayList<TimetableEntry> = collectTimetableEntries(list)

        /** The train header of an entry, or the previous one when the entry names no train. */
        @JvmStatic
        fun resolveTrainCategory(entry: TimetableEntry, kindsOfTrain: List<KindOfTrain>?, header: HeaderDataTemp): HeaderDataTemp =
            if (entry.entryHeader?.kindOfTrainId == null) header else buildTrainHeader(entry, kindsOfTrain, header)

        /**
         * Returns the same Location as pointLocation. No other field of the point is read.
         */
        @JvmStatic
        fun pointKind(point: Point): Location = pointLocation(point)

        /** Finishes a built row list: a brake column repeating the one before is hidden. */
        @JvmStatic
        fun linkRows(list: ArrayList<*>) = updateBrakeVisibility(list)

        /**
         * Only StationItem elements take part; other elements in the list are ignored. The last
         * station item always shows its brake. Every other item hides its brake when it isSameAs
         * the immediately preceding item's, and shows it otherwise. For example, brakes A, A, B, B
         * give shown, hidden, shown, shown.
         */
        @JvmStatic
        fun updateBrakeVisibility(list: ArrayList<*>) {
            val stationItems = list.filterIsInstance<StationItem>()
            if (stationItems.isEmpty()) {
                return
            }
            // prev starts empty, so the first item has nothing to compare with and shows its
            // brake.
            var prev: ColumnBrake? = null
            for (item in stationItems) {
                if (item == stationItems.last()) {
                    item.rowColumns.brake.setShowBrake(true)
                    continue
                }

                val first = item.rowColumns.brake
                if (prev != null && prev.isSameAs(first)) {
                    // Hiding goes through rowColumns.brake, while showing goes through
                    // brakeColumn. For items made by createStationItem, both refer to the same
                    // ColumnBrake.
                    item.rowColumns.brake.setShowBrake(false)
                } else {
                    item.brakeColumn?.setShowBrake(true)
                }
                // prev moves on even when the item is hidden, so each comparison is with the
                // direct predecessor. A run of A, A, A hides the second and third.
                prev = first
            }
        }
    }

    // Selects the role of this instance: 0 font request, 1 layout text helper, 3 view binding, 4 row factory
    val kind: Int
    /**
     * Holds the root layout, the Layout, the provider authority or the current track name,
     * depending on kind. source is a var because lastTrackName and updateSource replace it.
     */
    var source: Any?
    val content: Any?
    val details: Any?
    val extras: Any?
    var charBuffer: Any?

    constructor(layout: ConstraintLayout, view: View, view1: View, view2: View, view3: View, kind: Int) {
        // The view-binding constructor. kind is whatever the caller passes, and bind passes 3.
        this.kind = kind
        source = layout
        content = view
        details = view1
        extras = view2
        charBuffer = view3
    }

    /**
     * The Layout constructor precomputes each paragraph's end offset (just past its newline, or
     * the text end). It also creates a per-paragraph Bidi cache with an analyzed flag for each
     * paragraph. For example, "ab\ncd" gives ends [3, 5], "ab\n" gives [3], and empty text gives
     * [0].
     */
    constructor(layout: Layout) {
        kind = 1
        source = layout
        // Offsets just past each paragraph end of the layout text
        val paragraphEnds = ArrayList<Int>()
        var end = 0
        do {
            end = layout.text.indexOf('\n', end)
            if (end < 0) {
                end = layout.text.length
            } else {
                end++
            }
            paragraphEnds.add(end)
        } while (end < layout.text.length)
        // bidiForParagraph and paragraphForOffset read content as this ascending list of ends.
        content = paragraphEnds
        val size = paragraphEnds.size
        val bidis = ArrayList<Bidi?>(size)
        for (index in 0 until size) {
            bidis.add(null)
        }
        // details starts with one null slot per paragraph, which bidiForParagraph fills lazily.
        // extras marks which slots have been computed, so a cached null is told apart from one not
        // yet computed.
        details = bidis
        extras = BooleanArray(paragraphEnds.size)
        // charBuffer is a scratch char array reused between paragraphs and starts empty.
        charBuffer = null
    }

    /**
     * The font-request constructor; toString prints these fields. extras joins the three strings
     * with hyphens, for example "a-b-null" when query is null.
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<List<ByteArray>>) {
        kind = 0
        source = providerAuthority
        content = providerPackage
        details = query
        charBuffer = certificates
        extras = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * The row-builder constructor. details keeps the train-change state across createStationItem
     * calls, extras collects registered rows, and charBuffer is the default speedometer at 0, 0
     * with empty strings. source starts as the track name "X".
     */
    constructor(imageProvider: ImageProvider?) {
        kind = 4
        content = imageProvider
        details = TrainChangeTracker()
        extras = RowRegistry()
        charBuffer = StationItemBase("", LocationUtils.toLocation(LatLng(0.0, 0.0)), "", "", "", "", "", "")
        source = "X"
    }

    /** Row-builder state of the kind-4 instance: the speedometer in force, the current track name, the rows made. */
    val sectionInfo: app.ui.station.ReportTitle
        get() = charBuffer as app.ui.station.ReportTitle
    /**
     * Readable only while source holds a String, which is the case for the row-builder and
     * font-request roles.
     */
    var lastTrackName: String
        get() = source as String
        set(value) { source = value }
    /**
     * Valid only for the row-builder instance, whose extras is the RowRegistry.
     */
    val collector: RowRegistry
        get() = extras as RowRegistry

    /** A station row for an entry (createStationItem under the data model's name). */
    fun buildStationRow(
        index: Int,
        entry: TimetableEntry,
        etdTimetable: ETDTimetable,
        svgs: ArrayList<cz.melterel.etd.model.database.tables.FileSvgEntity>,
        stationRows: ArrayList<StationItem>,
        nadStations: List<StationRemoteData>?,
        sr70FromActivation: String,
        listPosition: Int,
        confirmedStations: ArrayList<String>,
        header: HeaderDataTemp,
        speedometer: app.ui.station.ReportTitle?,
        activityType: ActivityType,
        callbacks: stations.ActionCallbacks,
    ): StationItem = createStationItem(
        index, entry, etdTimetable, svgs, stationRows, nadStations, sr70FromActivation,
        listPosition, confirmedStations, header, speedometer, activityType, callbacks
    )

    /**
     * Returns the paragraph's Bidi, computing it once and caching it, or null when the paragraph
     * needs no reordering. The paragraph's chars are copied into the scratch buffer, reusing it
     * when it is large enough. Bidi is run only if requiresBidi is true. A result with a single
     * run is stored as null because the whole paragraph then has one direction.
     */
    @Suppress("UNCHECKED_CAST")
    fun bidiForParagraph(paragraph: Int): Bidi? {
        val analyzed = extras as BooleanArray
        val analyzedFlag = analyzed[paragraph]
        val bidis = details as ArrayList<Bidi?>
        if (analyzedFlag) {
            return bidis[paragraph]
        }
        val paragraphEnds = content as ArrayList<Int>
        // The start is the previous paragraph's end. With ends [3, 5], paragraph 1 spans offsets 3
        // to 5, so its length is 2.
        val start = if (paragraph == 0) 0 else paragraphEnds[paragraph - 1]
        val end = paragraphEnds[paragraph]
        val length = end - start
        val buffer = charBuffer as CharArray?
        var chars: CharArray? = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        val layout = source as Layout
        TextUtils.getChars(layout.text, start, end, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, length)) {
            // Flag 1 is Bidi.DIRECTION_RIGHT_TO_LEFT. It is chosen when the layout reports
            // direction -1 for the paragraph's first line; otherwise flag 0 gives a left-to-right
            // base.
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraph))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, length, flags)
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        bidis[paragraph] = bidi
        analyzed[paragraph] = true
        // If a Bidi is kept and its array is the shared scratch buffer, the buffer is dropped. If
        // the array was freshly allocated, the older buffer is kept. Either way, an array handed
        // to a retained Bidi is never reused as scratch.
        if (bidi != null) {
            val current = charBuffer as CharArray?
            chars = if (chars === current) null else current
        }
        charBuffer = chars
        return bidi
    }

    /**
     * Offsets past the end of their line are clamped to that end before asking the layout for the
     * primary or secondary horizontal position.
     */
    fun horizontalAt(offset: Int, primary: Boolean): Float {
        val layout = source as Layout
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(offset))
        var clamped = offset
        if (clamped > lineEnd) {
            clamped = lineEnd
        }
        return if (primary) layout.getPrimaryHorizontal(clamped) else layout.getSecondaryHorizontal(clamped)
    }

    /**
     * Gives the x position of a cursor offset. Downstream offsets and offsets inside a line go
     * straight to horizontalAt. An upstream offset at a line boundary (other than the text's start
     * or end) is placed at the visual edge between directional runs. A line with several runs uses
     * the line's Bidi, reordered into visual order; a line with a single run uses the direction at
     * the line start.
     */
    fun horizontalPosition(offset: Int, usePrimary: Boolean, upstream: Boolean): Float {
        if (!upstream) {
            return horizontalAt(offset, usePrimary)
        }
        val layout = source as Layout
        // The line is chosen by R0.t_2.c from the layout, the offset and the upstream flag, not by
        // getLineForOffset.
        val line = R0.t_2.c(layout, offset, upstream)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        if (offset != lineStart && offset != lineEnd) {
            return horizontalAt(offset, usePrimary)
        }
        if (offset != 0 && offset != layout.text.length) {
            val paragraph = paragraphForOffset(offset, upstream)
            var rtl = layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraph))) == -1
            // Trailing whitespace is excluded, so the line Bidi covers only the visible text of
            // the line.
            val visibleEnd = trimTrailingWhitespace(lineEnd, lineStart)
            val start = paragraphStart(paragraph)
            val lineStartInParagraph = lineStart - start
            val visibleEndInParagraph = visibleEnd - start
            val bidi = bidiForParagraph(paragraph)
            // A null paragraph Bidi means a single direction, which leads to the single-run branch
            // below.
            val lineBidi = bidi?.createLineBidi(lineStartInParagraph, visibleEndInParagraph)
            if (lineBidi != null && lineBidi.runCount != 1) {
                val runCount = lineBidi.runCount
                // Each run is built from its absolute start (line-relative start plus lineStart),
                // whether its level is odd (right-to-left), and its absolute limit.
                val runs = Array(runCount) { run ->
                    val runStart = lineBidi.getRunStart(run) + lineStart
                    val runLimit = lineBidi.getRunLimit(run) + lineStart
                    val isRtl = lineBidi.getRunLevel(run) % 2 == 1
                    R0.m_2(runStart, isRtl, runLimit)
                }
                val levelCount = lineBidi.runCount
                val levels = ByteArray(levelCount)
                for (run in 0 until levelCount) {
                    levels[run] = lineBidi.getRunLevel(run).toByte()
                }
                // levels parallels runs, and reorderVisually rearranges runs into their
                // left-to-right display order.
                Bidi.reorderVisually(levels, 0, runs, 0, runCount)
                // At the line start, the reordered runs are searched for the one whose a equals
                // the offset. runIndex becomes -1 when none does.
                if (offset == lineStart) {
                    var runIndex = 0
                    while (true) {
                        if (runIndex >= runCount) {
                            runIndex = -1
                            break
                        }
                        if (runs[runIndex].a == offset) {
                            break
                        }
                        runIndex++
                    }
                    val run = runs[runIndex]
                    // The direction flips when usePrimary is set, or when the paragraph's
                    // direction equals the run's c.
                    if (usePrimary || rtl == run.c) {
                        rtl = !rtl
                    }
                    // After the flip, a right-to-left result in the first visual run lands on the
                    // line's left edge, and a left-to-right result in the last visual run lands on
                    // its right edge. Otherwise the position is taken from the neighbouring run:
                    // the previous one when right-to-left, the next one otherwise.
                    if (runIndex == 0 && rtl) {
                        return layout.getLineLeft(line)
                    }
                    if (runIndex == runCount - 1 && !rtl) {
                        return layout.getLineRight(line)
                    }
                    if (rtl) {
                        return layout.getPrimaryHorizontal(runs[runIndex - 1].a)
                    }
                    return layout.getPrimaryHorizontal(runs[runIndex + 1].a)
                }
                // An end offset inside trailing whitespace is trimmed, so it can match run limits
                // computed from the trimmed line.
                var endOffset = offset
                if (endOffset > visibleEnd) {
                    endOffset = trimTrailingWhitespace(endOffset, lineStart)
                }
                var runIndex = 0
                while (true) {
                    if (runIndex >= runCount) {
                        runIndex = -1
                        break
                    }
                    if (runs[runIndex].b == endOffset) {
                        break
                    }
                    runIndex++
                }
                val run = runs[runIndex]
                // At the line end the flip rule differs from the line start: the direction flips
                // only when usePrimary is false and the paragraph direction differs from the run's
                // c.
                if (!usePrimary && rtl != run.c) {
                    rtl = !rtl
                }
                if (runIndex == 0 && rtl) {
                    return layout.getLineLeft(line)
                }
                if (runIndex == runCount - 1 && !rtl) {
                    return layout.getLineRight(line)
                }
                if (rtl) {
                    return layout.getPrimaryHorizontal(runs[runIndex - 1].b)
                }
                return layout.getPrimaryHorizontal(runs[runIndex + 1].b)
            }
            // A line with a single run takes the direction of the character at the line start.
            val rtlCharAt = layout.isRtlCharAt(lineStart)
            if (usePrimary || rtl == rtlCharAt) {
                rtl = !rtl
            }
            // At the line start, a right-to-left result gives the line's left edge. At the line
            // end the choice is reversed.
            return if (if (offset == lineStart) rtl else !rtl) layout.getLineLeft(line) else layout.getLineRight(line)
        }
        return horizontalAt(offset, usePrimary)
    }

    /**
     * Finds the paragraph of an offset by binary search over the paragraph ends. With ends [3, 5],
     * offset 2 falls in paragraph 0, and offset 3 starts paragraph 1. With upstream set, offset 3
     * belongs to paragraph 0, whose end it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun paragraphForOffset(offset: Int, upstream: Boolean): Int {
        val paragraphEnds = content as ArrayList<Int>
        var paragraph = paragraphEnds.binarySearch(offset)
        if (paragraph < 0) {
            // A missing key gives -(insertion point) - 1, so this recovers the insertion point. An
            // exact match is an end offset, which belongs to the next paragraph.
            paragraph = -(paragraph + 1)
        } else {
            paragraph++
        }
        if (upstream && paragraph > 0) {
            val previous = paragraph - 1
            if (offset == paragraphEnds[previous]) {
                return previous
            }
        }
        return paragraph
    }

    @Suppress("UNCHECKED_CAST")
    fun paragraphStart(paragraph: Int): Int {
        return if (paragraph == 0) 0 else (content as ArrayList<Int>)[paragraph - 1]
    }

    /**
     * Builds a StationItem for a timetable entry. It assembles the column objects with their
     * pictograms, looks up the brake row, and formats the stay time and train numbers. It filters
     * the TTP tables, derives times and confirmation state, and collects notes: symbol notes, a
     * train-change note and two fixed notices. The instance must be the row builder: details is
     * cast to its TrainChangeTracker, and charBuffer supplies the default speedometer.
     */
    fun createStationItem(
        index: Int,
        entry: TimetableEntry,
        etdTimetable: ETDTimetable,
        images: ArrayList<cz.melterel.etd.model.database.tables.FileSvgEntity>,
        brakePercentIds: ArrayList<StationItem>,
        nadStations: List<StationRemoteData>?,
        sr70FromActivation: String,
        listPosition: Int,
        listOfConfirmStation: ArrayList<String>,
        header: HeaderDataTemp,
        speedometer: StationItemBase?,
        activityType: ActivityType,
        fragment: SearchFragment,
    ): StationItem {
        // Row numbers are one-based.
        val rowNumber = index + 1
        val kmPos = entry.entryHeader?.kmPos ?: ""
        val position = ColumnKmPosition(kmPos)
        val stationName = entry.station?.name ?: ""
        val pictogram = entry.findImage("Col1frTP", etdTimetable)
        val pictogram1 = entry.findImage("Col1bhTP", etdTimetable)
        // Each pictogram found is passed to setImages together with the image list before it goes
        // into a column.
        setImages(pictogram, images)
        setImages(pictogram1, images)
        // The arrival counts as present when the formatted arrival time is non-empty.
        val hasArrival = TimetableParser.formatTime(entry.station?.arrival).length > 0
        val nameColumn = ColumnName(stationName, pictogram, pictogram1, hasArrival)
        val precaution = ColumnPrecaution(entry.getListOfImagesPrecautionColumn(etdTimetable, images))
        val trackText = entry.station?.track ?: ""
        val pictogram2 = entry.findImage("Col2a", etdTimetable)
        setImages(pictogram2, images)
        val trackColumn = ColumnTrack(trackText, pictogram2)
        val departure = entry.station?.departure
        // Characters 6 and 7 are taken as the seconds, so "12:34:56" gives "56". A missing
        // departure gives "00", and a value shorter than eight characters makes substring throw.
        val departureSeconds = departure?.substring(6, 8) ?: "00"
        val departure1 = entry.station?.departure
        val departureTime = TimetableParser.formatTime(entry.station?.departure)
        val pictogram3 = entry.findImage("Col7", etdTimetable)
        setImages(pictogram3, images)
        val departureColumn = ColumnDeparture(departureTime, departureSeconds, pictogram3, departure1 ?: "")
        val arrival = entry.station?.arrival
        val arrivalSeconds = arrival?.substring(6, 8) ?: "00"
        val arrivalTime = TimetableParser.formatTime(entry.station?.arrival)
        val pictogram4 = entry.findImage("Col5", etdTimetable)
        setImages(pictogram4, images)
        val arrivalColumn = ColumnArrival(arrivalTime, arrivalSeconds, pictogram4)

        // A new list of only the brake rows whose note8 is set, passed next to the full list for
        // the id lookup.
        val note8Rows = etdTimetable.sharedAttributes?.brakePercentsRow?.brakePercentRowList
            ?.filterTo(ArrayList()) { it.note8 != null }
        val brakePercentRows = etdTimetable.sharedAttributes?.brakePercentsRow?.brakePercentRowList
        val brakePercentsId = entry.getBrakePercentIdRowXmlItem(note8Rows, brakePercentRows, brakePercentIds)
        // The first brake row with the chosen id wins. With no match, speed and both percents are
        // empty and the column id is "".
        val brakeRow = etdTimetable.sharedAttributes?.brakePercentsRow?.brakePercentRowList
            ?.firstOrNull { brakePercentsId == it.id }
        val trainSpeed = brakeRow?.trainSpeed ?: ""
        val brakePercent1 = brakeRow?.brakePercent1 ?: ""
        val brakePercent2 = brakeRow?.brakePercent2 ?: ""
        val brakeRowId = brakeRow?.id
        val pictogram5 = entry.findImage("Col8", etdTimetable)
        setImages(pictogram5, images)
        // A first brake percent of "0" is shown as empty.
        val brake = ColumnBrake(
            trainSpeed,
            if (brakePercent1 == "0") "" else brakePercent1,
            brakePercent2,
            pictogram5,
            id = brakeRowId ?: "",
        )

        // Stay time in seconds, or -1 when it can not be parsed
        val timeStay = entry.station?.timeStay
        // A negative parse result marks a stay that cannot be parsed. Otherwise milliseconds
        // become whole seconds, for example 150000 becomes 150.
        val staySeconds = if (TimetableParser.parseDurationMillis(timeStay) < 0) {
            -1
        } else {
            TimetableParser.parseDurationMillis(timeStay) / 1000
        }
        val pictogram6 = entry.findImage("Col6", etdTimetable)
        var minutes: String
        var seconds: Int
        // A stay of -1 or 0 shows nothing. Otherwise minutes and leftover seconds are split, and
        // seconds are shown only if they are 30 or more. For example, 150 s gives "2" and "30", 95
        // s gives "1" and "35", 125 s gives "2" and "", and 20 s gives "0" and "".
        if (staySeconds != -1 && staySeconds != 0) {
            minutes = (staySeconds / 60).toString()
            seconds = staySeconds % 60
            if (seconds > 0) {
                minutes = minutes.toString()
            }
            if (staySeconds < 30) {
                seconds = 0
            }
        } else {
            minutes = ""
            seconds = 0
        }
        val secondsText = if (seconds < 30) "" else seconds.toString()
        val stayTime = ColumnStayTime(pictogram6, minutes, secondsText)

        val trainsList = entry.station?.trains?.trainsList
        var trainNumberColumn: ColumnTrainNumber? = null
        // Exactly one train shows its number alone, with an empty string for a null number.
        if (trainsList != null && trainsList.size == 1) {
            try {
                trainNumberColumn = ColumnTrainNumber(trainsList[0].trainNumber ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With no trains or several, each number is followed by a newline, so trains 1 and 2 give
        // "1\n2\n". No trains at all give "".
        if (trainNumberColumn == null) {
            val numbersText = if (!trainsList.isNullOrEmpty()) {
                val builder = StringBuilder()
                for (train in trainsList) {
                    builder.append(train.trainNumber)
                    builder.append("\n")
                }
                builder.toString()
            } else {
                ""
            }
            trainNumberColumn = ColumnTrainNumber(numbersText)
        }
        val columns = StationColumns(
            position,
            nameColumn,
            precaution,
            trackColumn,
            arrivalColumn,
            stayTime,
            departureColumn,
            brake,
            trainNumberColumn,
        )

        // Outside plain XML mode only the passenger and shunting records of table 3a are kept
        val ttp: TTP?
        if (activityType == ActivityType.NORMAL_XML) {
            ttp = null
        } else {
            val tab3aRecords = ArrayList<TTPTAB3a>()
            entry.ttp?.ttptaB3a?.forEach { record ->
                val tab3aCategory = record.tab3aCategory
                if (tab3aCategory != null && (tab3aCategory.contains("Os") || tab3aCategory.contains("Posun"))) {
                    tab3aRecords.add(record)
                }
            }
            ttp = TTP()
            ttp.ttptaB3a = tab3aRecords
            ttp.ttptaB3b = entry.ttp?.ttptaB3b
        }

        val station = entry.station
        val departureText = station?.departure ?: ""
        val arrivalText = station?.arrival ?: ""
        // Each time is kept both parsed and as the raw text, and the raw text is "" when missing.
        val departureValue = TimetableParser.parseTime(station?.departure)
        val arrivalValue = TimetableParser.parseTime(station?.arrival)
        val stayValue = TimetableParser.parseDurationMillis(station?.timeStay)
        // This id comes from getBrakePercentId, a different lookup from the one used for the brake
        // column above.
        val brakePercentId = entry.getBrakePercentId(etdTimetable, brakePercentIds)
        val times = StationTimes(arrivalValue, departureValue, stayValue, arrivalText, departureText, brakePercentId)

        val precautionImages = entry.getListOfImagesPrecautionColumn(etdTimetable, images)
        var hasTelephone = false
        // The station offers a telephone when any precaution image's day-mode file name contains
        // "Telefon".
        for (precautionImage in precautionImages) {
            val dayModeFile = precautionImage.dayModeFile
            if (dayModeFile != null && dayModeFile.contains("Telefon")) {
                hasTelephone = true
            }
        }
        val d3 = entry.isD3
        val sr70 = entry.station?.SR70 ?: ""
        val confirmation = ConfirmationState(hasTelephone)
        val stationState = StationState(d3, sr70, confirmation)
        val qualifier = entry.station?.qualifier ?: ""
        // Stations listed in listOfConfirmStation start out confirmed.
        if (listOfConfirmStation.contains(stationState.sr70)) {
            stationState.confirmation.isConfirmed = true
        }
        val positionInList = PositionInList()
        val stationSr70 = entry.station?.SR70 ?: ""
        // The tracker lives on the instance, so train-change detection compares against the
        // previous entry built by this same factory.
        val tracker = details as TrainChangeTracker

        val symbolNotes = NoteCollector.collectSymbolNotes(entry)
        var notes = ArrayList<NoteData>()
        // Symbol notes without a noteId are skipped. If any note id has no matching timetable
        // note, every symbol note collected so far is discarded and the loop stops. The notes
        // added further below are still added.
        for (note in symbolNotes) {
            val noteId = note.noteId ?: continue
            val timetableNote = TimetableLookup.findNote(etdTimetable, noteId)
            if (timetableNote == null) {
                notes = ArrayList()
                break
            }
            // A space is put before each comma so that a following StringTokenizer split separates
            // "#A,x" into "#A" and ",x".
            val text = timetableNote.text?.replace(",", " ,")
            val noteTrainNumber = note.trainNumber ?: ""
            val noteText = "$noteTrainNumber $text"
            val notePictograms = ArrayList<Pictogram>()
            if (text != null) {
                // Tokens starting with '#' reference pictograms
                val tokenizer = StringTokenizer(text)
                while (tokenizer.hasMoreTokens()) {
                    val token = tokenizer.nextToken()
                    // StringTokenizer never returns empty tokens, so token[0] exists.
                    if (token[0] == '#') {
                        val tokenPictogram = TimetableLookup.findPictogram(
                            etdTimetable,
                            token.trim().toString()
                        )
                        if (tokenPictogram != null) {
                            notePictograms.add(tokenPictogram)
                        }
                    }
                }
            }
            val pictId = note.pictId ?: ""
            // A missing pictId is looked up as "", and the resulting pictogram may be null.
            val notePictogram = TimetableLookup.findPictogram(etdTimetable, pictId)
            notes.add(NoteData(noteText, notePictogram, notePictograms))
        }

        // Note about a change of the train kind or number against the previous entry
        val builder = StringBuilder()
        var changeNote: NoteData? = null
        val kindOfTrainId = entry.entryHeader?.kindOfTrainId
        val headerTrainNumber = entry.entryHeader?.trainNumber
        if (kindOfTrainId != null && headerTrainNumber != null) {
            val kindOfTrainList = etdTimetable.sharedAttributes?.kindsOfTrain?.kindOfTrainList
            val previousTrainNumber = tracker.trainNumber
            if (previousTrainNumber != null && tracker.kindOfTrainId != null) {
                if (headerTrainNumber != previousTrainNumber || kindOfTrainId != tracker.kindOfTrainId) {
                    if (kindOfTrainId != tracker.kindOfTrainId) {
                        // Abbreviations of the old and new kinds are looked up, with "" when a
                        // kind or its abbreviation is missing.
                        val abbreviation = kindOfTrainList
                            ?.firstOrNull { it.id == tracker.kindOfTrainId }
                            ?.let { it.abbreviation ?: "" } ?: ""
                        val abbreviation1 = kindOfTrainList
                            ?.firstOrNull { it.id == kindOfTrainId }
                            ?.let { it.abbreviation ?: "" } ?: ""
                        builder.append("Zm\u011bna druhu vlaku: ").append(abbreviation).append("/").append(abbreviation1)
                    }
                    if (tracker.trainNumber != headerTrainNumber) {
                        builder.append(" Zm\u011bna \u010d\u00edsla vlaku z ")
                        builder.append(tracker.trainNumber)
                        builder.append(" na ")
                        builder.append(headerTrainNumber)
                    }
                    tracker.kindOfTrainId = kindOfTrainId
                    tracker.trainNumber = headerTrainNumber
                    changeNote = NoteData(builder.toString(), null, ArrayList<Pictogram>())
                }
            } else {
                tracker.trainNumber = headerTrainNumber
                tracker.kindOfTrainId = kindOfTrainId
            }
        }
        if (changeNote != null) {
            notes.add(changeNote)
        }

        // A fixed notice is added when any remote entry's station number equals this station's
        // SR70.
        if (nadStations != null && nadStations.any { it.stationNumber == stationSr70 }) {
            notes.add(
                NoteData("J\u00edzda vlaku zde kon\u010d\u00ed, d\u00e1le pokra\u010duje NAD.", null, ArrayList<Pictogram>())
            )
        }
        // A second fixed notice is added at the station whose SR70 equals sr70FromActivation.
        if (sr70FromActivation == stationSr70) {
            notes.add(
                NoteData(
                    "Pro n\u00e1sleduj\u00edc\u00ed \u00fasek trasy vlaku byl vyd\u00e1n nov\u00fd TJ\u0158.",
                    null,
                    ArrayList<Pictogram>()
                )
            )
        }

        val kmPositionText = columns.kmPosition.kmPositionText
        // The factory's blank default speedometer is used when none is in force.
        val currentSpeedometer = speedometer ?: charBuffer as StationItemBase
        // The entry id is "-1" when the header or its id is missing.
        val timetableEntryId = entry.entryHeader?.timetableEntryId ?: "-1"
        val location = entryLocation(entry)
        val xmlColumns = RowXmlColumns(0, 0)
        val speedText = columns.brake.speedText
        val brakeColumn = columns.brake
        val item = StationItem(
            rowNumber,
            kmPositionText,
            header,
            currentSpeedometer,
            qualifier,
            timetableEntryId,
            columns,
            location,
            times,
            stationState,
            positionInList,
            notes,
            ttp,
            xmlColumns,
            listPosition,
            speedText,
            brakeColumn,
            fragment,
        )
        item.isD3 = entry.isD3
        return item
    }

    /**
     * Only the font-request role (kind 0) gets a custom string; every other role uses the default.
     * Each certificate group prints as a bracketed list of quoted strings, each Base64-encoded
     * with flags 0 (Base64.DEFAULT). The text always ends with "}mCertificatesArray: 0".
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (source as String) + ", mProviderPackage: " +
                        (content as String) + ", mQuery: " + (details as String?) + ", mCertificates:"
                )
                var index = 0
                while (true) {
                    val certificates = charBuffer as List<*>
                    if (index >= certificates.size) {
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    builder.append(" [")
                    val certificateList = certificates[index] as List<*>
                    for (position in certificateList.indices) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(certificateList[position] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    index++
                }
            }

            else -> return super.toString()
        }
    }

    // Moves the end back over trailing whitespace, but not before the start
    fun trimTrailingWhitespace(end: Int, start: Int): Int {
        var index = end
        while (index > start) {
            val ch = (source as Layout).text[index - 1]
            // Space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F and U+3000 count as
            // whitespace, while tab does not. For example, text "ab  " with end 4 and start 0
            // returns 2.
            if (ch != ' ' && ch != '\n' && ch != '\u1680' && (ch < '\u2000' || ch > '\u200a' || ch == '\u2007') &&
                ch != '\u205f' && ch != '\u3000'
            ) {
                break
            }
            index--
        }
        return index
    }

    /**
     * For the row-builder instance this sets the current track name, the same as lastTrackName's
     * setter.
     */
    fun updateSource(value: String) {
        source = value
    }
}
