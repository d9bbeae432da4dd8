package app.session

/**
 * The timetable screen's state of this ride as the report-obligation module takes it: the fragment
 * model's [app.station.LocationState] (midnight, mode, sort order, auto scroll, report obligations).
 */
typealias SessionData = app.station.LocationState
