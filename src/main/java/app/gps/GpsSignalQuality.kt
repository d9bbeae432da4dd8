package app.gps

/**
 * Quality of the GPS position: GOOD while fixes come, BAD when they stopped, SEARCHING before the
 * first one.
 */
enum class GpsSignalQuality {
    GOOD,
    BAD,
    SEARCHING
}
