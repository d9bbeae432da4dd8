package rows

/**
 * The railway data model's names for the timetable rows (app.ui.station).
 */
typealias RowItem = app.ui.station.StationItemBase
typealias RailItem = app.ui.station.StationItemBase
typealias TimetableRow = app.ui.station.StationItemBase
typealias StationRow = app.ui.station.StationItem
typealias PointRow = app.ui.station.RailCrossStationItemSimple
typealias PointDetails = app.ui.station.TimeFormat
typealias RowNote = stations.ActionCallbacks
