package pdf.error

/** A screen that is recreated when the day/night mode changes. */
interface CanceledListener {
    fun recreateActivity()
}
