package app.bluetooth.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Draws [content], one of the composables that DeviceActionLambda restarts (a found device's row, the Bluetooth
 * toggle button, a vehicle form's section), in a restart group of its own, whose scope redraws it through
 * DeviceActionLambda [id] with the same arguments.
 */
@Composable
internal fun DeviceActionGroup(id: Int, subject: Any, flag: Boolean, action: Any, content: @Composable () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1524816031)
    content()
    composer.endRestartGroup()?.updateScope { restarted, _ ->
        composableLambdaInstance(-1524816032, true, @Composable { DeviceActionLambda(id, subject, flag, action).Content() }).invoke(restarted, 0)
    }
}
