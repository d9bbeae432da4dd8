package tracks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.util.restartGroup
import app.spo.ui2.ScreenContentLambda
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import spoviews.SpoTracksScreen

/** The SPO files of [viewModel] (spoviews.SpoTracksScreen); restarts through app.spo.ui2.ScreenContentLambda kind 0. */
fun PreviewTracksScreen(viewModel: SPOTracksViewModel, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270132, ScreenContentLambda(changed, 0, viewModel)) { SpoTracksScreen(viewModel, currentComposer, 0) }
