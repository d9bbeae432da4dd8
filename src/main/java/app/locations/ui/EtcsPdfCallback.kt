package app.locations.ui

/**
 * Opens an ETCS document by its file name (the row's PDF button).
 */
fun interface EtcsPdfCallback {
    fun openPdf(fileName: String)
}
