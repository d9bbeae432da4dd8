/*
 * The click opens PDFActivity for the ride that the host activity shows. The view's context is
 * unwrapped to its Activity, and the IntentXmlData under "intent_data" is read from that
 * activity's intent. Its fields are then copied into the new intent's extras.
 */
package pdf

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import app.filedownload.ConnectivityMode
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.model.IntentXmlData

/**
 * The timetable header's PDF button: opens the ride's train (the host activity's `intent_data`) in
 * PDFActivity, with the extras TimetableOpener gives it.
 */
class PdfClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        var context = v.context
        // A view's context can be a wrapper around the activity, so each baseContext is peeled off
        // until an Activity or a non-wrapper is reached.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        // Without an activity or its data, the click does nothing.
        val activity = context as? Activity ?: return
        val data = activity.intent.getParcelableExtra<IntentXmlData>("intent_data") ?: return
        // trainNumber is put under both "id" and "train_number", connectivity comes from
        // isOffline, and the filter type travels as its enum name.
        val intent = Intent(activity, PDFActivity::class.java)
            .putExtra("id", data.trainNumber)
            .putExtra("paIdent", data.paIdent)
            .putExtra("isMidnight", data.isMidnight)
            .putExtra("train_number", data.trainNumber)
            .putExtra("connectivity", if (data.isOffline) ConnectivityMode.OFFLINE else ConnectivityMode.ONLINE)
            .putExtra("filename", data.fileName)
            .putExtra("trainTransportID", data.trainTranspordID)
            .putExtra("FILTER_TYPE", data.filterType.name)
        activity.startActivity(intent)
    }
}
