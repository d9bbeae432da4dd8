package app.components

import android.location.Location
import bluetooth.NmeaPosition

/**
 * Reads positions from the NMEA 0183 sentences a Bluetooth GPS receiver sends, one sentence per
 * call. A sentence without a fix (GGA quality 0, RMC status V), with a wrong checksum or with empty
 * position fields gives null; a malformed number throws NumberFormatException.
 */
object NmeaParser {

    /**
     * The position in a GGA or RMC sentence from the GP talker as a "bluetooth" Location stamped
     * with the receive time (with an RMC's speed and bearing); null for other sentences, no fix or
     * a bad sentence.
     */
    @JvmStatic
    fun location(sentence: String): Location? {
        val position = try {
            when {
                sentence.startsWith("\$GPGGA") -> parseGpgga(sentence)
                sentence.startsWith("\$GPRMC") -> parseGprmc(sentence)
                else -> null
            }
        } catch (e: RuntimeException) {
            null
        } ?: return null
        return Location("bluetooth").apply {
            latitude = position.latitude
            longitude = position.longitude
            time = System.currentTimeMillis()
            position.speed?.let { speed = it }
            position.bearing?.let { bearing = it }
        }
    }

    /** $GPGGA,time,lat,N|S,lon,E|W,quality,... */
    @JvmStatic
    fun parseGpgga(sentence: String): NmeaPosition? {
        val fields = fields(sentence) ?: return null
        if (fields.size < 7 || fields[6].isEmpty() || fields[6] == "0") return null
        return position(fields[2], fields[3], fields[4], fields[5])
    }

    /** $GPRMC,time,A|V,lat,N|S,lon,E|W,speed (knots),course (degrees),... */
    @JvmStatic
    fun parseGprmc(sentence: String): NmeaPosition? {
        val fields = fields(sentence) ?: return null
        if (fields.size < 7 || fields[2] != "A") return null
        return position(fields[3], fields[4], fields[5], fields[6])?.copy(
            speed = fields.getOrNull(7)?.toFloatOrNull()?.let { it * KNOT_IN_METRES_PER_SECOND },
            bearing = fields.getOrNull(8)?.toFloatOrNull(),
        )
    }

    /** One knot (a nautical mile, 1852 m, an hour) in m/s. */
    private const val KNOT_IN_METRES_PER_SECOND = 1852f / 3600f

    /** The comma-separated fields before the checksum, or null when the checksum does not match. */
    private fun fields(sentence: String): List<String>? {
        val line = sentence.trim()
        val star = line.lastIndexOf('*')
        val body = if (star >= 0) line.substring(0, star) else line
        if (star >= 0) {
            val expected = line.substring(star + 1).take(2).toIntOrNull(16) ?: return null
            val actual = body.removePrefix("$").fold(0) { sum, c -> sum xor c.code }
            if (actual != expected) return null
        }
        return body.split(',')
    }

    private fun position(lat: String, ns: String, lon: String, ew: String): NmeaPosition? {
        if (lat.isEmpty() || lon.isEmpty()) return null
        val latitude = degrees(lat, 2) * if (ns == "S") -1 else 1
        val longitude = degrees(lon, 3) * if (ew == "W") -1 else 1
        return NmeaPosition(latitude, longitude)
    }

    /** ddmm.mmmm (or dddmm.mmmm) to decimal degrees. */
    private fun degrees(value: String, degreeDigits: Int): Double =
        value.substring(0, degreeDigits).toInt() + value.substring(degreeDigits).toDouble() / 60.0
}
