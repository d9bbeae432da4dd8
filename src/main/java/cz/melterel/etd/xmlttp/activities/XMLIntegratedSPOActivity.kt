package cz.melterel.etd.xmlttp.activities

/**
 * The integrated timetable opened for its SPO records (SPO): the same panels as
 * [XMLIntegratedTTPActivity]; its header has no track choice.
 */
class XMLIntegratedSPOActivity : XMLIntegratedTTPActivity() {
    companion object {
        /** The request code the main screen starts it with. */
        const val requestCode = 2
    }
}
