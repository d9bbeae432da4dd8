/*
 * On click, either runs the activity's back handling or opens the zob screen with an intent built
 * from the stored keys and flags.
 */
package app.ui2

import android.view.View
import app.filedownload.OpenZobIntentData
import app.filedownload.ZobIntentFactory
import cz.melterel.etd.vv.VVActivity

class VVActivityClickListener(
    val backMode: Boolean,
    val activity: VVActivity,
    val keyOne: Long,
    val keyTwo: Long,
    val flagOne: Boolean,
    val flagTwo: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val e = activity
        if (backMode) {
            e.onBackPressed()
        } else {
            // zobId and zobTitle are read at click time, so later changes on the activity are
            // used.
            val x = e.zobId
            val y = e.zobTitle
            val data = OpenZobIntentData(keyOne, keyTwo, flagOne, flagTwo, x, y, "")
            e.startActivity(ZobIntentFactory.createIntent(e, data, true))
        }
    }
}
