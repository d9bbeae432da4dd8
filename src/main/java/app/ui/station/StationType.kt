package app.ui.station

/** How a station is drawn on the map: its ordinal picks the icon (station, D3 station, obligation). */
enum class StationType {
    STATION,
    D3_STATION,
    OBLIGATION_STATION
}
