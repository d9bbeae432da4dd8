/*
 * Stores the PDF selection screen's arguments so it can run again with just a composer. invoke
 * forwards them unchanged to SpoPdfUtil.pdfSelectionContent and does not use its int parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spo.pdf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.pdf.SpoPdfUtil

class PdfScreenLaunch(
    private val pdfFiles: List<String>,
    private val selectedTrackName: String,
    private val dateMillis: Long,
    private val midnight: Boolean,
    private val acqTrack: (List<String>, Boolean) -> Unit,
    private val onAccept: () -> Unit,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Setting the lowest bit keeps pdfSelectionContent from skipping this call.
        val changedFlags = updateChangedFlags(changedBits or 1)
        SpoPdfUtil.pdfSelectionContent(
            pdfFiles,
            selectedTrackName,
            dateMillis,
            midnight,
            acqTrack,
            onAccept,
            composer,
            changedFlags
        )
    }
}
