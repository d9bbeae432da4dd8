/*
 * Chooses one of three screens by kind, casting captured to the view model, composable lambda or
 * train data that screen takes. Each call forwards the stored changedFlags OR 1 through
 * updateChangedFlags and ignores the p2 flags it receives, so the flags are fixed when the
 * instance is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import common.ErrorContent
import cz.melterel.etd.main.fragments.search.TrainInfoData
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import traininfo.showSuccessScreen
import tracks.PreviewTracksScreen

internal class ScreenContentLambda(
    private val changedFlags: Int,
    val kind: Int,
    val captured: Any?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        when (kind) {
            0 -> PreviewTracksScreen(captured as SPOTracksViewModel, p1, updateChangedFlags(changedFlags or 1))
            1 -> ErrorContent(captured as ComposableLambda, p1, updateChangedFlags(changedFlags or 1))
            else -> showSuccessScreen(captured as TrainInfoData, p1, updateChangedFlags(changedFlags or 1))
        }
    }
}
