/*
 * Passes the bound train to the search fragment as a PDF choice when its view is clicked.
 */
package app.search

import android.view.View
import app.filedownload.FileKind
import app.filedownload.Train2

class PdfTrainClickListener(
    private val fragment: SearchFragment,
    private val train: Train2,
) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.onTrainChosen(
            train,
            FileKind.PDF
        )
        System.currentTimeMillis()
    }
}
