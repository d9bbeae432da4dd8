/*
 * Loads one timetable file with its images, parses it, and turns it into a station list and the
 * rows of a route chosen track by track through the timetable's track sections. loadTimetable does
 * its work once per instance. It fills the timetable, images, sections and numbered tracks,
 * creates trackController, then calls getRowsFromTracks with track 0 to build the default route.
 * getRowsFromTracks picks at most one track per section and hands the route and the model's fields
 * to routeRowsBuilder on Dispatchers.Default. It stores the resulting rows, points, sections,
 * profile and tunnels here and in the callback view model's controllers. selectTrack and later
 * changes of allowSpo rebuild the rows the same way on the main-thread scope and publish them
 * through liveData.
 */
package app.railway

import android.content.Context
import android.util.Log
import building.RowBuilder
import com.google.android.gms.maps.model.LatLng
import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response2.getListOfTrackSection
import cz.melterel.etd.model.repositories.FileSVGRepository
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.isEmpty
import cz.melterel.etd.xmlttp.model.isNotEmpty
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import errors.TimetableLoadException
import files.FileLoader
import geo.GeoUtils
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import functions.TimetableParser
import routerows.RouteRowsBuilder
import routes.FallbackRowsBuilder
import rows.PointDetails
import rows.PointRow
import app.ui.station.PositionInList
import rows.RowItem
import rows.RowNote
import app.ui.station.SpeedometerType
import rows.StationRow
import app.spo.model.FilterType
import spostatus.StatusSpoSessionRepository
import stationlist.StationListBuilder
import app.railway.TrackListBuilder
import trains.TrainCategory
import app.railway.ui.TunnelRideController
import app.station.TunnelListener

/**
 * Loads a timetable file with its images and builds the station list and the rows
 * of the route chosen from the track sections.
 */
class RailwayDataModel(
    val fileRepo: FileXMLSJRRepository,
    val imagesRepo: FileSVGRepository,
    val applicationContext: Context,
    val liveData: LiveDataHolder,
    val rowBuilderConfig: RowBuilderConfig,
    val sessionData: SessionData,
    val statusSPOSessionRepository: StatusSpoSessionRepository,
    val callback: MainXMLTTPViewModel
) {
    /**
     * Set by loadTimetable. SPO counts as allowed for a build only when allowSpo is true and this
     * is false.
     */
    var isSpoDisabled = false
    /**
     * Tracks chosen by the last main-path build, at most one per section; also published to
     * liveData.routeTracks.
     */
    var route: ArrayList<TrackItem>? = null
    var kmRows: ArrayList<Any>? = null
    var timetable: ETDTimetable? = null
    /**
     * The time given to loadTimetable, reused by selectTrack and by the allowSpo collector when
     * they rebuild rows.
     */
    var referenceTime = 0L
    /**
     * Created in loadTimetable only after sections and tracks are numbered. Until then
     * getRowsFromTracks sees it uninitialized and takes its fallback path.
     */
    lateinit var trackController: TrackController
    /**
     * Point rows of the current route; starts empty and is replaced by each main-path build.
     */
    var pointRows: ArrayList<Any>? = ArrayList()
    /**
     * Main-dispatcher scope for row rebuilds. The SupervisorJob keeps a failed child from
     * cancelling its siblings in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val pendingRows = ArrayList<Any>()
    var activityType = ActivityType.UNSPECIFIED
    var filterList: List<Any>? = emptyList()
    var extraRows: List<Any> = ArrayList()
    /**
     * Images loaded with the file; loadTimetable also matches them to pictograms by name.
     */
    var svgFiles = ArrayList<FileSvgEntity>()
    var stations = ArrayList<StationRow>()
    var rows = ArrayList<RowItem>()
    var speedometerType = SpeedometerType.SPEEDOMETER_N_DOWN
    val trackListBuilder = TrackListBuilder()
    val fileLoader = FileLoader()
    val stationListBuilder = StationListBuilder()
    val fallbackRowsBuilder = FallbackRowsBuilder()
    val routeRowsBuilder = RouteRowsBuilder()
    /**
     * This and the next three lists are replaced from each main-path build result.
     */
    var sectionRows = ArrayList<Any>()
    var profileRows = ArrayList<Any>()
    var tunnels = ArrayList<Any>()
    var stopList: List<Any> = emptyList()
    var sr70 = ""
    var requestedTracks: List<Any> = emptyList()
    var filterType = FilterType.NONE
    /**
     * Starts true. The collector in loadTimetable skips the value current when it subscribes, so
     * only later changes trigger a rebuild.
     */
    val allowSpoState = MutableStateFlow(true)
    val allowSpo = allowSpoState.asStateFlow()

    /**
     * Builds the rows for the route through trackId, or, before trackController exists, a flat
     * list taken straight from the timetable. The main path writes liveData and view-model state
     * after withContext returns, so it is called here from the Main scope or from loadTimetable.
     */
    suspend fun getRowsFromTracks(trackId: Int, speedometer: SpeedometerType, time: Long): ArrayList<RowItem> {
        // Fallback path: there is no track choice, and the entries of every track section are
        // flattened in order. timetable must already be set, or the !! below throws before the try
        // is reached.
        if (!this::trackController.isInitialized) {
            Logger.i("TJRDataModel", "Error: railwayModel not initilizaied")
            val currentTimetable = timetable!!
            val svgs = svgFiles
            val currentSr70 = sr70
            val currentActivityType = activityType
            val rowBuilder = RowBuilder(null)
            val builtRows = ArrayList<RowItem>()
            val stationRows = ArrayList<StationRow>()
            // Map points gathered since the last kept row; they are attached to the next station
            // or point row that is kept.
            val points = ArrayList<Any>()
            try {
                val entries = RowBuilder.flattenEntries(currentTimetable.getListOfTrackSection())
                val trainCategory = TrainCategory("", "")
                entries.forEachIndexed { index, entry ->
                    val point = entry.point
                    // Only points of type 0 or 9 with both coordinates become map points.
                    if (point != null && (point.typPoint == "0" || point.typPoint == "9") &&
                        point.latitude != null && point.longitude != null
                    ) {
                        points.add(GeoUtils.toMapPoint(LatLng(point.latitude ?: 0.0, point.longitude ?: 0.0)))
                    }
                    // Entries with a header are stations, built with no builder config, no extra
                    // entries and an empty note.
                    if (entry.entryHeader != null) {
                        val stationRow = rowBuilder.buildStationRow(
                            index, entry, currentTimetable, svgs, stationRows, null, currentSr70, entry.trackId,
                            ArrayList(), trainCategory, rowBuilder.sectionInfo, currentActivityType,
                            RowNote("", emptyList(), emptyList())
                        )
                        // Only named stations are shown; collected points go to the next one
                        if (stationRow.detail.station.nameText.isNotEmpty()) {
                            stationRow.points.addAll(points)
                            points.clear()
                            stationRows.add(stationRow)
                            builtRows.add(stationRow)
                            rowBuilder.lastTrackName = stationRow.trackName
                        }
                    } else {
                        val entryPoint = entry.point
                        if (entryPoint != null) {
                            // Types 0 and 1 count as stations. Any other type with coordinates
                            // that passes isNotEmpty() becomes a point row, so a type 9 point can
                            // be both a map point and a point row.
                            val isNotStation = entryPoint.typPoint != "0" && entryPoint.typPoint != "1"
                            val hasLocation = entryPoint.latitude != null && entryPoint.longitude != null
                            if (entryPoint.typPoint == "4") {
                                entryPoint.isEmpty()
                            }
                            if (isNotStation && hasLocation && entryPoint.isNotEmpty()) {
                                // The index given here is the entry index plus one; the
                                // renumbering below overwrites it.
                                val pointRow = PointRow(
                                    index + 1, entryPoint.name, entryPoint.kmPos ?: "", trainCategory,
                                    rowBuilder.sectionInfo, false, entryPoint.qualifier, PointDetails(),
                                    PositionInList(0, 0), RowBuilder.pointKind(entryPoint), entry.trackId,
                                    entryPoint, rowBuilder.lastTrackName, null,
                                    RowNote("", emptyList(), emptyList())
                                )
                                pointRow.points.addAll(points)
                                points.clear()
                                builtRows.add(pointRow)
                            }
                        }
                    }
                }
                // RowBuilder.linkRows runs over the full list before renumbering, and the last
                // kept station row is flagged as the final station.
                RowBuilder.linkRows(builtRows)
                if (stationRows.isNotEmpty()) {
                    stationRows.last().flags.isLastStation = true
                }
            } catch (e: Exception) {
                // Any failure discards the whole fallback list instead of returning the rows built
                // so far.
                return ArrayList()
            }
            // Renumbers the rows 0 to size-1, and remaining counts the rows after each one. With 4
            // rows the indices are 0–3 and remaining is 3, 2, 1, 0.
            val size = builtRows.size
            var index = 0
            for (row in builtRows) {
                row.index = index
                val position = row.position
                position.index = index
                position.remaining = size - index - 1
                index++
            }
            return builtRows
        }
        val startTime = System.currentTimeMillis()
        Logger.i("TJRDataModel", "getRowsFromTracks start time: $startTime")
        // Main path: walks the sections in order, chooses at most one track for each, then builds
        // rows for that route.
        val controller = trackController
        val newRoute = ArrayList<TrackItem>()
        val sections = controller.sections
        TrackController.log("Building track with selected id: $trackId number of trackSections: $sections")
        // nextTrackName is the name the last chosen track gives as its successor, and
        // previousTrackName is the name being followed. Both are cleared whenever a section falls
        // back to its primary or first track.
        var nextTrackName = ""
        var previousTrackName = ""
        var previousSection: SectionItem? = null
        for (section in sections) {
            TrackController.log("==============================")
            TrackController.log("Previus track name: $previousTrackName")
            val sectionTracks = ArrayList<TrackItem>()
            // A track belongs to the section whose index equals its sectionIndex; loadTimetable
            // numbers both from the same section list.
            for (track in controller.tracks) {
                if (track.sectionIndex == section.index) {
                    sectionTracks.add(track)
                }
            }
            TrackController.log(
                "Extracted tracks from section there are: " + sectionTracks.size + " tracks - names(id):  " +
                    sectionTracks.joinToString { "${it.name}(${it.id})" }
            )
            val lineName = section.section.lineName ?: ""
            // trackId 0 matches nothing, because loadTimetable numbers tracks from 1. The initial
            // route therefore comes only from name chaining and primary tracks.
            val selectedTrack = sectionTracks.firstOrNull { it.id == trackId }
            if (selectedTrack == null) {
                val primaryTrack = sectionTracks.firstOrNull { it.isPrimary }
                // A track named like the one followed so far is appended only when the previous
                // chosen section and this one give equal trackCodes().
                val sameNameTrack = sectionTracks.firstOrNull { it.name == previousTrackName }
                if (sameNameTrack != null) {
                    TrackController.log("track has same name as previous")
                    val sameTracks: Boolean
                    if (previousSection != null) {
                        val codesA = previousSection.trackCodes()
                        val codesB = section.trackCodes()
                        Log.d("compareTrack", "trackCode A: $codesA trackCode B: $codesB")
                        sameTracks = codesA == codesB
                        if (!sameTracks) {
                            Log.d("compareTrack", "sameTracks falsed")
                        }
                    } else {
                        // With no earlier chosen section there is nothing to compare, so the
                        // same-name track is not taken by this rule.
                        sameTracks = false
                    }
                    if (sameTracks) {
                        TrackController.log("track has same name as previous and same combination appending track")
                        Log.d("getTracksByTrackIdV2", "sameTrackWithName FOUND adding track to route ")
                        // This branch leaves previousSection and previousTrackName as they were,
                        // so the next section compares codes against the same earlier section.
                        nextTrackName = sameNameTrack.track.nextTrackName ?: ""
                        TrackController.appendTrack(newRoute, sameNameTrack, lineName, true)
                        continue
                    }
                    // Otherwise follow the successor name, matched against track.trackName rather
                    // than the item's name.
                    if (nextTrackName.length > 0) {
                        TrackController.log("NextTrackName is not empty - appending track ")
                        previousTrackName = nextTrackName
                        val nextTrack = sectionTracks.firstOrNull { it.track.trackName == previousTrackName }
                        if (nextTrack != null) {
                            TrackController.appendTrack(newRoute, nextTrack, lineName, true)
                            Log.d("getTracksByTrackIdV2", "sameTrack by nextName $nextTrack")
                            nextTrackName = nextTrack.track.nextTrackName ?: ""
                            previousSection = section
                            continue
                        }
                    }
                } else {
                    // Without a same-name track, follow the successor name by item name. Example:
                    // chosen track "1" names "2" as next; a track named "2" in this section is
                    // appended, and its own next name is followed after it.
                    previousTrackName = nextTrackName
                    if (previousTrackName.length > 0) {
                        val nextTrack = sectionTracks.firstOrNull { it.name == previousTrackName }
                        if (nextTrack != null) {
                            TrackController.appendTrack(newRoute, nextTrack, lineName, true)
                            Log.d("getTracksByTrackIdV2", "sameTrack by nextName $nextTrack")
                            nextTrackName = nextTrack.track.nextTrackName ?: ""
                            previousSection = section
                            continue
                        }
                    }
                }
                // Fallback to the section's primary track, appended with false as the last
                // argument, unlike the chained cases above.
                if (primaryTrack != null) {
                    TrackController.log("normal track - appending primary track")
                    TrackController.appendTrack(newRoute, primaryTrack, lineName, false)
                    previousSection = section
                }
                // With no primary, the first track is added directly rather than through
                // appendTrack, with lineName set by hand. An empty section adds nothing to the
                // route.
                if (primaryTrack == null && sectionTracks.isNotEmpty()) {
                    TrackController.log("no primary found setting first ")
                    val firstTrack = sectionTracks[0]
                    firstTrack.lineName = lineName
                    newRoute.add(sectionTracks[0])
                }
                // The chain breaks here, so the next section starts with no name to follow.
                nextTrackName = ""
                previousTrackName = ""
            } else {
                // The selected track always wins within its section and starts a new chain from
                // its name and successor name.
                TrackController.log("Selected track found - saving name, nextTrack name and appending to route ")
                previousTrackName = selectedTrack.name
                Log.d("getTracksByTrackIdV2", "Found track that has been selected with name $previousTrackName")
                nextTrackName = selectedTrack.track.nextTrackName ?: ""
                TrackController.appendTrack(newRoute, selectedTrack, lineName, true)
                previousSection = section
            }
        }
        route = newRoute
        liveData.routeTracks.value = newRoute
        // The fields are read once on the calling thread before the work switches to
        // Dispatchers.Default.
        val currentTimetable = timetable!!
        val currentController = trackController
        val routeTracks = route!!
        val svgs = svgFiles
        val currentSr70 = sr70
        val tracksRequested = requestedTracks
        val rowsExtra = extraRows
        val session = sessionData
        val speedSettings = session.speedSettings
        val filters = filterList
        val currentActivityType = activityType
        val statuses = statusSPOSessionRepository.getStatuses()
        val spoAllowed = allowSpo.value && !isSpoDisabled
        val showAllPoints = session.showAllPoints
        val rowBuilder = RowBuilder(rowBuilderConfig)
        Log.d("GetRowsFromTracks", "invokew with allow spo: $spoAllowed")
        val filterEntries = filters ?: emptyList()
        // The row building runs off the main thread; the results are stored after it returns to
        // the caller's context.
        val result = withContext(Dispatchers.Default) {
            routeRowsBuilder.buildRows(
                currentActivityType, tracksRequested, spoAllowed, currentTimetable, time, showAllPoints,
                routeTracks, rowBuilder, speedSettings, session, currentController, svgs, currentSr70,
                filterEntries, statuses, speedometer, rowsExtra
            )
        }
        // The results replace the previous route's data as a whole.
        kmRows = result.kmRows
        stopList = result.stopList
        sectionRows = result.sectionRows
        profileRows = result.profileRows
        pointRows = result.pointRows
        tunnels = result.tunnels
        val viewModel = callback
        val distanceController = viewModel.distanceRailwayController
        val locations = result.locations
        Log.d("DistanceRailwayController", "setAllRailwayLocations: " + locations.size + " items")
        distanceController.locationState.locations = locations
        liveData.tunnels.value = tunnels
        val dataModel = viewModel.dataModel
        // These values are read back through callback.dataModel, so they match the ones just
        // stored only when that property is this model.
        viewModel.pointController.points = dataModel.pointRows?.toList() ?: emptyList()
        viewModel.sectionController.sections = dataModel.sectionRows
        viewModel.profileController.profile = dataModel.profileRows
        // A tunnel ride controller is created only when the allow_tunnel preference (default true)
        // is on and the view model's activity is not NORMAL_XML. Only app.tunnel.Tunnel items are
        // passed to it.
        if (viewModel.appSettings.settingsStore.prefs.getBoolean("allow_tunnel", true) &&
            viewModel.activityType != ActivityType.NORMAL_XML
        ) {
            viewModel.tunnelRideController = TunnelRideController(ArrayList(dataModel.tunnels.filterIsInstance<app.tunnel.Tunnel>()), viewModel)
        }
        Logger.i("TJRDataModel", "getRowsFromTracks end after " + (System.currentTimeMillis() - startTime) + " ms")
        // Only the rows are returned; everything else was stored above.
        return result.rows
    }

    /**
     * Loads and parses the file, builds the station list, numbers sections and tracks, creates
     * trackController and publishes the default route. A later call on the same instance returns
     * at once and ignores its arguments, because timetable is already set. Missing file data
     * throws SQLException, and a file that does not parse throws TimetableLoadException after the
     * images have already been stored.
     */
    suspend fun loadTimetable(
        fileName: String,
        sr70: String,
        requestedTracks: List<Any>,
        speedometer: SpeedometerType,
        activityType: ActivityType,
        isSpoDisabled: Boolean,
        filterType: FilterType,
        isTomorrow: Boolean,
        time: Long
    ) {
        if (timetable != null) {
            return
        }
        // The arguments are stored before loading, so later rebuilds through selectTrack and the
        // allowSpo collector use the same speedometer, time and filters.
        this.isSpoDisabled = isSpoDisabled
        speedometerType = speedometer
        referenceTime = time
        this.filterType = filterType
        this.activityType = activityType
        this.sr70 = sr70
        this.requestedTracks = requestedTracks
        val loaded = fileLoader.load(fileRepo, imagesRepo, fileName)
            ?: throw SQLException("Nepoda\u0159ilo se z\u00edskat data")
        val fileEntity = loaded.first
        val images = loaded.second
        // When versionTime is 0, versionTimeOriginal is used instead.
        val versionTime =
            if (fileEntity.versionTime == 0L) fileEntity.versionTimeOriginal else fileEntity.versionTime
        fileEntity.file
        val wasEnhanced = fileEntity.wasEnhanced
        val viewModel = callback
        viewModel.wasEnhanced = wasEnhanced
        viewModel.versionTime = versionTime
        val enhanced = viewModel.wasEnhanced
        viewModel.profileController.isEnhanced = enhanced
        // This method only ever sets notEnhanced to true.
        if (!enhanced) {
            viewModel.screenState.notEnhanced.value = true
        }
        val imagesMessage = "Images loaded from database - " + images.size + " images loaded "
        Logger.i("DataModel", imagesMessage)
        svgFiles = images
        val fileContent = fileEntity.file.toString()
        Logger.i("DataModel", "etdTimetable loaded")
        val loadedTimetable = TimetableParser.parse(fileContent)
            ?: throw TimetableLoadException("Na\u010dt\u011bn\u00ed souboru se nezda\u0159ilo")
        timetable = loadedTimetable
        val pictogramList = loadedTimetable.pictograms?.pictogramList
        if (pictogramList != null) {
            // A pictogram is skipped unless it names both files. Each name is matched against the
            // image names, and a name with no matching image leaves that file as it was.
            for (pictogram in pictogramList) {
                val dayModeFile = pictogram.dayModeFile ?: continue
                val nightModeFile = pictogram.nightModeFile ?: continue
                val dayEntity = images.firstOrNull { it.name == dayModeFile }
                val nightEntity = images.firstOrNull { it.name == nightModeFile }
                if (dayEntity != null) {
                    pictogram.dayFile = dayEntity.file
                }
                if (nightEntity != null) {
                    pictogram.nightFile = nightEntity.file
                }
            }
        }

        // Station list
        val stationTimetable = timetable!!
        val svgs = svgFiles
        val session = sessionData
        // The station list is built from all sections like the fallback route, but with the
        // session's extra entries, ActivityType.INTEGRATED and a carried train category. Every
        // header entry is kept, whether or not it has a name.
        val rowBuilder = RowBuilder(null)
        val builtRows = ArrayList<RowItem>()
        val stationRows = ArrayList<StationRow>()
        val loadedStations: ArrayList<StationRow> = try {
            val entries = RowBuilder.flattenEntries(stationTimetable.getListOfTrackSection())
            val kindOfTrainList = stationTimetable.sharedAttributes?.kindsOfTrain?.kindOfTrainList
            var trainCategory = TrainCategory("", "")
            entries.forEachIndexed { index, entry ->
                trainCategory = RowBuilder.resolveTrainCategory(entry, kindOfTrainList, trainCategory)
                if (entry.entryHeader != null) {
                    val stationRow = rowBuilder.buildStationRow(
                        index, entry, stationTimetable, svgs, stationRows, null, sr70, entry.trackId,
                        session.extraEntries, trainCategory, rowBuilder.sectionInfo, ActivityType.INTEGRATED,
                        RowNote("", emptyList(), emptyList())
                    )
                    stationRows.add(stationRow)
                    builtRows.add(stationRow)
                    rowBuilder.collector.add(stationRow)
                    rowBuilder.lastTrackName = stationRow.trackName
                }
            }
            RowBuilder.linkRows(builtRows)
            if (stationRows.isNotEmpty()) {
                stationRows.last().flags.isLastStation = true
            }
            // Only StationRow items are kept and renumbered, so index and remaining count stations
            // only.
            val onlyStations = ArrayList<StationRow>()
            for (row in builtRows) {
                if (row is StationRow) {
                    onlyStations.add(row)
                }
            }
            val size = onlyStations.size
            var index = 0
            for (row in onlyStations) {
                row.index = index
                val position = row.position
                position.index = index
                position.remaining = size - index - 1
                index++
            }
            ArrayList(onlyStations)
        } catch (e: Exception) {
            ArrayList()
        }
        stations = loadedStations
        val stationsMessage = "stations loaded - " + loadedStations.size + " stations"
        Logger.i("DataModel", stationsMessage)

        // Track sections and their tracks; track ids start at 1
        val trackTimetable = timetable!!
        // Sections are indexed 0, 1, 2 in timetable order. Track ids count from 1 across all
        // sections, so two tracks in section 0 and three in section 1 get ids 1–2 and 3–5.
        val sections = ArrayList<SectionItem>()
        var sectionIndex = 0
        for (section in trackTimetable.getListOfTrackSection()) {
            sections.add(SectionItem(sectionIndex, section))
            sectionIndex++
        }
        val tracks = ArrayList<TrackItem>()
        var trackId = 1
        for (sectionItem in sections) {
            val trackSection = sectionItem.section
            val trackList = trackSection.trackList
            if (trackList != null) {
                for (track in trackList) {
                    // A missing track name becomes "0", only the type "primary" marks the primary
                    // track, and a missing order becomes 0.
                    val trackName = track.trackName ?: "0"
                    val isPrimary = track.trackType == "primary"
                    val trackOrder = track.trackOrder
                    val order = if (trackOrder != null) trackOrder.toInt() else 0
                    // A section without a direction is treated as "forward".
                    val lineMoveDirection = sectionItem.section.lineMoveDirection ?: "forward"
                    val trackItem =
                        TrackItem(trackId, track, sectionItem.index, trackName, isPrimary, order, lineMoveDirection)
                    // Each timetable entry gets its track id and line name; row building later
                    // reads entry.trackId.
                    val timetableEntries = track.timetableEntry
                    if (timetableEntries != null) {
                        for (entry in timetableEntries) {
                            entry.trackId = trackId
                            entry.lineName = trackSection.lineName ?: ""
                        }
                    }
                    tracks.add(trackItem)
                    trackId++
                }
            }
        }
        val currentTimetable = timetable
        if (currentTimetable != null) {
            // trackController must exist before the getRowsFromTracks call below, or that call
            // takes the fallback path.
            trackController = TrackController(sections, tracks)
            // isTomorrow overrides the requested filter with TOMORROW on the timetable's SPO
            // records.
            val spoFilter = if (isTomorrow) FilterType.TOMORROW else this.filterType
            val spoRecords = currentTimetable.spoRecords
            if (spoRecords != null) {
                spoRecords.filterType = spoFilter
            }
        }
        // Builds the default route with track 0, which matches no track id, and stores its rows.
        rows = getRowsFromTracks(0, speedometer, time)
        // Rebuilds on later allowSpo changes; drop(1) skips the value the build above already
        // used. The rebuild uses currentTrackId, so a track chosen through selectTrack is kept.
        scope.launch {
            allowSpo.drop(1).collect {
                rows = getRowsFromTracks(currentTrackId, speedometerType, referenceTime)
                liveData.rows.value = rows
            }
        }
        // Stations of the built route, which can differ from the all-sections stations list.
        val stationRowsOfRoute = ArrayList<StationRow>()
        for (row in rows) {
            if (row is StationRow) {
                stationRowsOfRoute.add(row)
            }
        }
        callback.stationListController.stations = stationRowsOfRoute
        // the stations whose remote data (their report distances) the ride fetches as it nears each (RideController)
        callback.stationRemoteDataController = app.notification.StationDataManager(callback.repository, stationRowsOfRoute, app.railway.MainSessionData())
        val loadedRows = rows
        // Loading is marked finished before the rows are published.
        liveData.isLoading.value = false
        liveData.rows.value = loadedRows
        val finalTimetable = timetable
        liveData.timetable = finalTimetable
        if (finalTimetable != null) {
            liveData.timetableLiveData.value = finalTimetable
            liveData.timetableFlow.value = finalTimetable
        }
        // The stations published here and below come from the all-sections list, not from the
        // route.
        liveData.stations.value = stations
        // the ride's stations (RideUiState.stationItems, which nothing set): the approaching and passing station
        callback.uiState.stationItems.value = stations
        // and the GPS delay's stations (GpsDelayCalculator.rows, which nothing set either)
        callback.gpsDelayCalculator.rows = stations
    }

    /**
     * Stores the track before launching, so later allowSpo rebuilds use it too. The method returns
     * at once, and the build publishes its rows when it finishes.
     */
    fun selectTrack(trackId: Int) {
        currentTrackId = trackId
        scope.launch {
            rows = getRowsFromTracks(trackId, speedometerType, referenceTime)
            liveData.rows.value = rows
        }
    }

    /** The track last chosen through selectTrack; 0 (the default route) until then. */
    var currentTrackId = 0

    /** Who is told about the route's tunnels (the tunnel controllers). */
    val listeners = ArrayList<TunnelListener>()
    val state = RailwayState()
    val screenState = RouteScreenState()
    /** Version time of the loaded file. */
    var versionTime = 0L

    /** Selects a row of the list (the screen scrolls to it and marks it). */
    fun showRow(index: Int) {
        // An index outside the rows in screenState leaves the selection unchanged.
        screenState.rows.value?.getOrNull(index)?.let { liveData.selectedRow.value = it }
    }

    /** The rows of the route through the given track (getRowsFromTracks under the loader's name). */
    suspend fun loadRows(trackId: Int, speedometer: SpeedometerType, time: Long) =
        getRowsFromTracks(trackId, speedometer, time)

    /** Publishes the rows as they are now. */
    fun widgetStateFlushCallback() {
        // Republishes the current rows without rebuilding them.
        liveData.rows.value = rows
    }
}
