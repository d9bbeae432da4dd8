/*
 * Opens the PDF viewer when a filename arrives. The name is stored into the main view model's
 * settingsBinding, whose train data then fills the intent extras together with the ttp request
 * from the app updater's holder. The viewer is started for a result with request code 1.
 */
package app.main.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.bluetooth.BluetoothUi
import app.filedownload.ConnectivityMode
import app.pdf.ui.PdfRequestHolder
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Starts [PDFActivity] for the current train when a non-empty filename arrives.
 */
class PdfOpenObserver(
    val activity: MainActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val filename = value as String?
        filename?.let {
            // Null and empty names are skipped. With no settingsBinding, the name is not stored
            // and nothing starts.
            if (it.isEmpty()) return@let
            activity.mainViewModel.settingsBinding?.fileName = it
            val data = activity.mainViewModel.settingsBinding ?: return@let
            val ttpRequest =
                (activity.mainViewModel.appUpdater.holder as PdfRequestHolder).ttpRequest
            val connectivity = ConnectivityMode.ONLINE
            val intent = Intent(activity, PDFActivity::class.java)
            intent.putExtra("via", data.via)
            intent.putExtra("destination", data.destination)
            intent.putExtra("id", data.number)
            intent.putExtra("paIdent", data.paIdent)
            // A train number that is not a plain integer, such as "12A", is sent as 0.
            val trainNumber = try {
                data.trainNumberString.toInt()
            } catch (e: Exception) {
                0
            }
            intent.putExtra("isMidnight", data.isMidnight)
            intent.putExtra("train_number", trainNumber)
            intent.putExtra("connectivity", connectivity)
            intent.putExtra("filename", data.fileName)
            intent.putExtra("trainTransportID", data.trIdent)
            BluetoothUi.logPdfTestMessage("sending: ${data.resolveDayResult().name} - ${data.resolveDayResult()}")
            intent.putExtra("FILTER_TYPE", data.resolveDayResult().name)
            intent.putExtra("ttp_request", ttpRequest)
            activity.startActivityForResult(intent, 1)
        }
    }
}
