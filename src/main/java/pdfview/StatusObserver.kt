package pdfview

import androidx.lifecycle.Observer
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity

/** Passes the view model's download status to the screen's view helper ([kind] 0). */
class StatusObserver(
    val activity: PDFEvmerioActivity,
    val kind: Int,
) : Observer<DownloadStatus> {
    override fun onChanged(value: DownloadStatus) {
        activity.uiHelper.showDownloadStatus(value)
    }
}
