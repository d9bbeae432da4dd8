package stations

import app.ui.station.StationItemBase

/** The train's timetable rows and the one the ride is at. */
class StationsState(val stations: List<StationItemBase>, val current: StationItemBase?)
