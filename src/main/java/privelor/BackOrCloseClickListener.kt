/*
 * Click handler that either goes back in the given ZobActivity or calls its openVvActivity,
 * depending on onBack.
 */
package privelor

import android.view.View
import cz.melterel.etd.zob.ui.ZobActivity

class BackOrCloseClickListener(private val activity: ZobActivity, private val onBack: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (onBack) activity.onBackPressed()
        else activity.openVvActivity()
    }
}
