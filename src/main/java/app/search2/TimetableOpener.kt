/*
 * Builds an explicit Intent to one of two timetable activities and starts it at once, so nothing
 * is kept between calls. openPdf copies the train's fields one by one into separate extras. The
 * Train2 form of openXml unpacks the train into the explicit-argument form, which packs everything
 * into a single IntentXmlData.
 */
package app.search2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.filedownload.ConnectivityMode
import app.filedownload.Train2
import app.spo.model.FilterType
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import cz.melterel.etd.xmlttp.model.IntentXmlData

/**
 * Opens a found train's timetable from the Compose search: the PDF in PDFActivity (with the extras
 * PdfOpenObserver gives it) or the XML in the XML timetable screen (IntentXmlData in `intent_data`).
 */
object TimetableOpener {

    /**
     * ttpRequest and hvRequest default to null and are then put as null extras. train.number goes
     * in twice: under "id" as it is, and under "train_number" with null turned into 0.
     */
    fun openPdf(context: Context, train: Train2, fileName: String, offline: Boolean, ttpRequest: Parcelable? = null, hvRequest: Parcelable? = null) {
        val intent = Intent(context, PDFActivity::class.java)
            .putExtra("via", train.via)
            .putExtra("destination", train.destination)
            .putExtra("id", train.number)
            .putExtra("paIdent", train.paIdent)
            .putExtra("isMidnight", train.isMidnight)
            .putExtra("train_number", train.number ?: 0)
            .putExtra("connectivity", if (offline) ConnectivityMode.OFFLINE else ConnectivityMode.ONLINE)
            .putExtra("filename", fileName)
            .putExtra("trainTransportID", train.trIdent)
            .putExtra("FILTER_TYPE", train.resolveDayResult().name)
            .putExtra("ttp_request", ttpRequest)
            // the downloaded file's request: the PDF screen asks for its lines and syncs their ETCS files (CompletionSource)
            .putExtra("hv_file_request", hvRequest)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as
        // the application context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * A null number becomes 0 and a null departTime becomes 0L. isMidnight counts only when it is
     * exactly true, so a null gives false.
     */
    fun openXml(context: Context, train: Train2, fileName: String, offline: Boolean) = openXml(
        context, train.number ?: 0, train.paIdent, fileName, train.trIdent, train.validSince, train.departTime ?: 0L,
        train.resolveDayResult(), offline, train.isMidnight == true
    )

    fun openXml(
        context: Context, trainNumber: Int, paIdent: String, fileName: String, trIdent: String?, validForDay: Long,
        departureTime: Long, filterType: FilterType, offline: Boolean, isMidnight: Boolean
    ) {
        // The constructor's arguments are positional. A null trIdent becomes an empty string, and
        // offline is passed in two of the positions.
        val data = IntentXmlData(
            trainNumber, paIdent, fileName, trIdent ?: "", "", validForDay, departureTime, filterType, null, offline,
            false, offline, false, isMidnight
        )
        val intent = Intent(context, XmlTTPActivityA16::class.java).putExtra("intent_data", data)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
