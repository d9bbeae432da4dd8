package common

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.filedownload.ConnectivityMode
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart
import cz.melterel.etd.xmlttp.model.IntentPDFData

/** Reads the PDF screens' intent extras, as PdfOpenObserver puts them. */
fun parseIntentPdfData(extras: Bundle): IntentPDFData = IntentPDFData(
    extras.getString("via"),
    extras.getString("destination"),
    extras.getInt("id"),
    extras.getString("paIdent"),
    extras.getBoolean("isMidnight"),
    extras.getInt("train_number"),
    BundleCompat.getSerializable(extras, "connectivity", ConnectivityMode::class.java) == ConnectivityMode.OFFLINE,
    extras.getString("filename"),
    extras.getString("trainTransportID"),
    BundleCompat.getParcelable(extras, "ttp_request", TTPRequestFilePart::class.java)
)
