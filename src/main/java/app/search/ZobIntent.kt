package app.search

import android.content.Context
import android.content.Intent
import app.filedownload.OpenZobIntentData
import cz.melterel.etd.zob.ui.ZobActivity

/** The intent that opens a ZOB document in ZobActivity; archive marks a document opened from the archive. */
fun openZobIntent(context: Context, data: OpenZobIntentData, archive: Boolean): Intent =
    Intent(context, ZobActivity::class.java)
        .putExtra("zob_id", data.zobId)
        .putExtra("vv_id", data.vvId)
        .putExtra("invalidated", data.invalidated)
        .putExtra("replaced", data.replaced)
        .putExtra("start_station", data.startDestination)
        .putExtra("end_station", data.endDestination)
        .putExtra("tr_ident", data.trIdent)
        .putExtra("archive", archive)
