package bluetooth

/**
 * A position read from one NMEA sentence, in decimal degrees (south and west negative), with the
 * speed (m/s) and course (degrees) that an RMC sentence carries.
 */
data class NmeaPosition(val latitude: Double, val longitude: Double, val speed: Float? = null, val bearing: Float? = null)
