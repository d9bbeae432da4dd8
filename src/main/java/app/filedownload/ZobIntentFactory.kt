/*
 * Builds the explicit intent for ZobActivity, copying each OpenZobIntentData field under its extra
 * key, plus the openFromVv flag.
 */
package app.filedownload

import android.content.Context
import android.content.Intent
import cz.melterel.etd.zob.ui.ZobActivity

/** The intent that opens a ZOB with the extras ZobActivity reads. */
object ZobIntentFactory {
    /**
     * JvmStatic lets Java call this without INSTANCE; data.startDestination goes under
     * start_station, and a renamed key stops ZobActivity from finding its extra.
     */
    @JvmStatic
    fun createIntent(context: Context, data: OpenZobIntentData, openFromVv: Boolean): Intent =
        Intent(context, ZobActivity::class.java)
            .putExtra("zob_id", data.zobId)
            .putExtra("vv_id", data.vvId)
            .putExtra("invalidated", data.invalidated)
            .putExtra("replaced", data.replaced)
            .putExtra("start_station", data.startDestination)
            .putExtra("end_station", data.endDestination)
            .putExtra("tr_ident", data.trIdent)
            .putExtra("open_from_vv", openFromVv)
}
