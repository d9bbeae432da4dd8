package app.settings.logs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.SpoXmlDetailRecords
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import uihelpers.SettingsContent

/**
 * A body chosen by kind. 0: an item of the settings list, the displayed elements of the timetable
 * (uihelpers.SettingsContent, whose preview with no view model is LoadingItem). 2: the SPO XML detail's
 * scaffold content (SpoLambdaHost's SPOXMLDetailActivity screen): its records, tracks and acquaintance
 * (SpoXmlDetailRecords).
 */
class SpoDetailContentLambda(val kind: Int, val viewModel: Any?) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else when (kind) {
            2 -> composableLambdaInstance(-163009893, true, @Composable {
                SpoXmlDetailRecords(viewModel as SPOXMLDetailActivity)
            }).invoke(composer, 0)
            else -> SettingsContent(viewModel as SettingsFragmentViewModel?, composer, 8, 0)
        }
    }
}
