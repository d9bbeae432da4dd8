/*
 * Passes the bound train to the search fragment as an XML choice when its view is clicked.
 */
package app.search

import android.view.View
import app.filedownload.FileKind
import app.filedownload.Train2

class XmlTrainClickListener(
    private val fragment: SearchFragment,
    private val train: Train2,
) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.onTrainChosen(train, FileKind.XML)
    }
}
