package app.settings

import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.logger.Logger

/** Stores the start mode chosen in the settings (start_auto_mode), as the settings screen's mode toggles do. */
class IndexSelectionHandler(private val viewModel: SettingsFragmentViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        Logger.userInput("User chose start mode $index")
        viewModel.setStartMode(index)
    }
}
