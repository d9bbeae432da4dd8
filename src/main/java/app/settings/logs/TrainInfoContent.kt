/*
 * Lowered composable: the body is drawn inside a restart group, and a restart scope holding the
 * same data is attached when the group closes.
 */
package app.settings.logs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.train.TrainInfoView
import cz.melterel.etd.main.fragments.search.TrainInfoData

/** A train's information (lowered; restarts through ScreenContentLambda kind 2): app.train.TrainInfoView of its data. */
fun TrainInfoContent(data: TrainInfoData, composer: Composer, changed: Int) {
    val restarted = composer.startRestartGroup(1893212370)
    composableLambdaInstance(1893212371, true, @Composable {
        TrainInfoView.show(data.departure, data.arrival, data.from, data.to, data.trainNumber)
    }).invoke(restarted, 0)
    // endRestartGroup gives null when there is nothing to restart, and then updateScope is not
    // called.
    restarted.endRestartGroup()?.updateScope(ScreenContentLambda(changed, 2, data))
}
