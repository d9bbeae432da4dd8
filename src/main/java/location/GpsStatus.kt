package location

/**
 * The GPS status the timetable header shows: SEARCHING before the first position, GOOD while
 * positions come, BAD when they stopped, TUNNEL while the train is in a tunnel.
 */
enum class GpsStatus {
    GOOD,
    BAD,
    SEARCHING,
    TUNNEL
}
