/*
 * Wraps one line of text as a TtphrEntry, printed as TTPHRLine.
 */
package app.station

data class TtphrLine(val text: String) : TtphrEntry {
    override fun toString(): String = "TTPHRLine(text=$text)"
}
