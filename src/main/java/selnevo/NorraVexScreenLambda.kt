package selnevo

import androidx.compose.runtime.Composable
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import newvdscreen.NorraVexScreen

/** Hosts the new vehicle screen. */
class NorraVexScreenLambda(
    private val viewModel: NorraVexActivityViewModel?,
    private val state: SectionModel,
    private val callbacks: ClickCallbacks,
    private val navigateNext: () -> Unit
) : @Composable () -> Unit {
    /**
     * Forwards all four constructor values unchanged, including a null viewModel, to NorraVexScreen.
     */
    @Composable
    override operator fun invoke() {
        NorraVexScreen(viewModel, state, callbacks, navigateNext)
    }
}
