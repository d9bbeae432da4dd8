/*
 * Checks the NMEA parsing on complete sentences built with valid checksums. A position is expected
 * only with a fix, a correct checksum and the GP talker, and south and west come out negative.
 */
package app.components

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The NMEA rules the Bluetooth GPS positions rest on. */
class NmeaParserTest {
    /**
     * The NMEA checksum is the XOR of every character between "$" and "*", written as two
     * uppercase hex digits.
     */
    private fun withChecksum(body: String) = "$" + body + "*" + "%02X".format(body.fold(0) { s, c -> s xor c.code })

    @Test
    fun positionsAreDecimalDegreesNegativeSouthAndWest() {
        // 5005.2800 N is 50° plus 5.28′, and 5.28/60 = 0.088, giving 50.088. 01425.2480 E gives 14
        // + 25.248/60 = 14.4208.
        val rmc = NmeaParser.parseGprmc(withChecksum("GPRMC,120000.00,A,5005.2800,N,01425.2480,E,32.4,0.0,141123,,,A"))!!
        assertEquals(50.088, rmc.latitude, 1e-6)
        assertEquals(14.4208, rmc.longitude, 1e-6)
        // 3352.1280 S gives −(33 + 52.128/60) = −33.8688, and 15112.5560 W gives −(151 +
        // 12.556/60) ≈ −151.2092667.
        val gga = NmeaParser.parseGpgga(withChecksum("GPGGA,120000.00,3352.1280,S,15112.5560,W,1,08,0.9,20.0,M,,M,,"))!!
        assertEquals(-33.8688, gga.latitude, 1e-6)
        assertEquals(-151.2092667, gga.longitude, 1e-6)
    }

    @Test
    fun sentencesWithoutAFixOrWithABadChecksumGiveNoPosition() {
        assertNull(NmeaParser.parseGprmc(withChecksum("GPRMC,120000.00,V,5005.2800,N,01425.2480,E,0,0,141123,,,N")))
        assertNull(NmeaParser.parseGpgga(withChecksum("GPGGA,120000.00,5005.2800,N,01425.2480,E,0,00,,,M,,M,,")))
        // A well-formed sentence with a fix, but with checksum 00, which does not match its body.
        assertNull(NmeaParser.parseGprmc("\$GPRMC,120000.00,A,5005.2800,N,01425.2480,E,32.4,0.0,141123,,,A*00"))
        // Other talkers than GP are not read.
        assertNull(NmeaParser.location(withChecksum("GNRMC,120000.00,A,5005.2800,N,01425.2480,E,32.4,0.0,141123,,,A")))
    }
}
