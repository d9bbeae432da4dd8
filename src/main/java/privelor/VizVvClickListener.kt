/*
 * Click handler like BackOrCloseClickListener, except that it acts only when the activity's
 * vvNoteText contains "Viz VV"; otherwise a click does nothing.
 */
package privelor

import android.view.View
import cz.melterel.etd.zob.ui.ZobActivity

class VizVvClickListener(private val activity: ZobActivity, private val onBack: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.binding.vvNoteText.text.contains("Viz VV")) {
            if (onBack) activity.onBackPressed()
            else activity.openVvActivity()
        }
    }
}
