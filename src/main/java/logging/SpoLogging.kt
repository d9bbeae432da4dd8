package logging

import android.util.Log

/** Debug log of the SPO dialog (filter changes, acquaintance). */
fun logSpoDialog(message: String) {
    Log.d("SPODialog", message)
}

/** Debug log of the SPO data mapping. */
fun logSpoDebug(message: String) {
    Log.d("SPODebug", message)
}

/** Debug log of what the PDF timetable screen is sent and receives. */
fun logPdfTestMessage(message: String) {
    Log.d("PDFTest", message)
}
