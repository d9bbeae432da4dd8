/*
 * Supplies the shift-mode label, GPS-off when the constructor flag is set and time-based
 * otherwise, and never hides the delay.
 */
package cz.melterel.etd.xmlttp.model.xmlmode

class XmlModeTime(private var isModeGps: Boolean = false) : XmlMode {

    override fun getModeText() = if (isModeGps) {
        "Režim posuvu - GPSOFF"
    } else {
        "Režim posuvu - časový"
    }

    override fun hideDelay() = false
}
