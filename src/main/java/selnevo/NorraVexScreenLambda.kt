package selnevo

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import uihelpers.NorraVexScreen

/** Hosts the new vehicle screen. */
class NorraVexScreenLambda(
    private val viewModel: NorraVexActivityViewModel?,
    private val state: SectionModel,
    private val callbacks: ClickCallbacks,
    private val navigateNext: () -> Unit
) : @Composable () -> Unit {
    /**
     * Forwards the four constructor values to NorraVexScreen; a null viewModel means the screen's default one.
     */
    @Composable
    override operator fun invoke() {
        NorraVexScreen(viewModel ?: hiltViewModel(), state, callbacks, navigateNext)
    }
}
