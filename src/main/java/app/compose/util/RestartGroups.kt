package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Draws [content] in a restart group [key] whose scope is [scope]: the first commit's restart lambda of the
 * composable drawn, which calls it again with the arguments it captured (lowered code's startRestartGroup /
 * endRestartGroup()?.updateScope pair).
 */
fun restartGroup(composer: Composer, key: Int, scope: (Composer, Int) -> Unit, content: @Composable () -> Unit) {
    val restarted = composer.startRestartGroup(key)
    composableLambdaInstance(key + 1, true, content).invoke(restarted, 0)
    restarted.endRestartGroup()?.updateScope(scope)
}
