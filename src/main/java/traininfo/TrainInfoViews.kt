package traininfo

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.util.restartGroup
import app.spo.ui2.ScreenContentLambda
import app.spo.ui2.ViewModelContentWrapper
import app.traininfo.UiHelpers
import cz.melterel.etd.main.fragments.search.TrainInfoData

/** The screen of a train found: its information (UiHelpers.TrainInfoSection); restarts through app.spo.ui2.ScreenContentLambda kind 2. */
fun showSuccessScreen(data: TrainInfoData, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270128, ScreenContentLambda(changed, 2, data)) { UiHelpers.TrainInfoSection(data, currentComposer, 0) }

/**
 * A train's SPO section (lowered; restarts through ViewModelContentWrapper kind 3). The first commit names it only in
 * that restart scope and nothing tells what it holds: it lays out an empty box.
 */
fun SpoSection(data: TrainInfoData, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270130, ViewModelContentWrapper(changed, 3, data)) { Box {} }
