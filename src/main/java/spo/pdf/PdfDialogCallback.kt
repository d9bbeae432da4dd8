/*
 * Draws one of three small dialog pieces from a stored value, chosen by variant. On each call,
 * invoke ignores its int and forces the lowest flag bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spo.pdf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.errors.ui.TrainDetailNavigator
import app.prefs.DispatchAction
import app.spo.pdf.SpoPdfUtil
import app.widgets.SubtitleText

class PdfDialogCallback(
    private val changedFlags: Int,
    private val variant: Int,
    private val captured: Any?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // captured must have the type its variant expects: 0 needs a DispatchAction for
        // annotationContent, 1 needs a () -> Unit for DeleteButton, and any other number needs a
        // String for SubtitleText. A mismatch throws when the cast runs.
        when (variant) {
            0 -> {
                SpoPdfUtil.annotationContent(
                    captured as DispatchAction,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            1 -> {
                TrainDetailNavigator.DeleteButton(
                    captured as (() -> Unit),
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                SubtitleText(
                    captured as String,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
