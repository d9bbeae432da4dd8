package bluetooth

/** A position read from one NMEA sentence, in decimal degrees (south and west negative). */
data class NmeaPosition(val latitude: Double, val longitude: Double)
