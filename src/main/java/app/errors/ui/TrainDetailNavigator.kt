package app.errors.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.settings.logs.ScreenContentLambda

/** Composables that lowered code reaches under this name (the first commit's merged class). */
object TrainDetailNavigator {

    /**
     * A part given only its modifier (lowered; restarts through app.settings.logs.ScreenContentLambda kind 3). The
     * first commit names it only in that restart scope and nothing tells what it holds: it lays out an empty box.
     */
    @JvmStatic
    fun Content(modifier: Modifier, composer: Composer, changed: Int) {
        val restarted = composer.startRestartGroup(-1460119811)
        composableLambdaInstance(-1460119812, true, @Composable { Box(modifier) }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(ScreenContentLambda(changed, 3, modifier))
    }
}
