package app.connection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.util.restartGroup
import app.spo.ui2.BinaryActionLambda
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import spoviews.SpoTracksScreen

/** Composables that lowered code reaches under this name (the first commit's merged class). */
object ConnectionRepository {
    /** The SPO files of [viewModel] (spoviews.SpoTracksScreen); restarts through BinaryActionLambda kind 0. */
    @JvmStatic
    fun showTracks(viewModel: SPOTracksViewModel, composer: Composer, changed: Int) =
        restartGroup(composer, 1826270134, BinaryActionLambda(changed, 0, viewModel)) { SpoTracksScreen(viewModel, currentComposer, 0) }
}
