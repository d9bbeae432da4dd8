/*
 * Keeps the arguments of the closable PDF selection screen so that screen can be replayed with a
 * composer. invoke ignores its int and passes the files, track name, date, midnight flag, segment
 * callback, and the accept and close handlers to SpoPdfUtil.pdfSelectionWithClose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spo.pdf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.pdf.SpoPdfUtil

class PdfScreenDismissInvoker(
    private val pdfFiles: List<String>,
    private val selectedTrackName: String,
    private val dateMillis: Long,
    private val midnight: Boolean,
    private val acqTrack: (RouteSegmentData) -> Unit,
    private val onAccept: () -> Unit,
    private val closeDialog: () -> Unit,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Forcing the lowest bit stops the replayed call from being skipped as unchanged.
        val changedFlags = updateChangedFlags(changedBits or 1)
        SpoPdfUtil.pdfSelectionWithClose(
            pdfFiles,
            selectedTrackName,
            dateMillis,
            midnight,
            acqTrack,
            onAccept,
            closeDialog,
            composer,
            changedFlags
        )
    }
}
