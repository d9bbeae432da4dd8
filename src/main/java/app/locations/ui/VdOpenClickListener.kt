/*
 * Asks the dialog's shared view model to load the documentation again for the stored transport id
 * when clicked; a null id makes the click do nothing.
 */
package app.locations.ui

import android.view.View
import cz.melterel.etd.xmlttp.dialogs.DialogChooseVdViewModel

class VdOpenClickListener(
    private val transportId: String?,
    private val fragment: ChooseVdDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val transportIdCopy = transportId
        if (transportIdCopy != null){
            val viewModel: DialogChooseVdViewModel = fragment.viewModel
            viewModel.repository.loadDocumentation(transportIdCopy, true)
        }
    }

}
