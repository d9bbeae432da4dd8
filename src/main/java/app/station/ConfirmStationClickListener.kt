/*
 * Dialog button handler that clears the pending flag on the station rows and removes the given
 * station's highlight through the view model. It then closes the dialog.
 */
package app.station

import android.content.DialogInterface
import app.ui.station.StationItem
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

class ConfirmStationClickListener(
    private val fragment: XMLFragment,
    private val station: StationItem,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val model = fragment.xmlViewModel
        val rowXmlStation = station
        model.highlightListener?.clearRowFlags()
        model.clearStationHighlight(rowXmlStation)
        di.dismiss()
    }
}
