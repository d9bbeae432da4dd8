package app.speedometer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import app.callbacks.SwitchCallback
import app.speedometer.dialogs.ConfirmButton
import app.speedometer.dialogs.SpeedometerDialog
import app.speedometer.dialogs.SpeedometerDialogLambda
import app.speedometer.dialogs.SpeedometerLambda
import cz.melterel.etd.evmerio.test.R

/** The speedometer choice's composables in lowered form, restarting through their dialogs' lambdas. */
object SpeedometerViews {

    /**
     * The choice as a dialog over the screen: the card (SpeedometerDialog) for [speed] with the four speedometers,
     * [selectedButton] chosen at first; each choice goes to [selectSpeedometerType], the card's button to [onDone].
     * Restarts through SpeedometerDialogLambda.
     */
    @JvmStatic
    fun SpeedometerTypeDialog(
        speed: Int, showMessage: Boolean, selectedButton: Int, selectSpeedometerType: SwitchCallback,
        onDismiss: () -> Unit, onDone: (Boolean) -> Unit, composer: Composer?, changed: Int
    ) {
        val restartComposer = composer!!.startRestartGroup(-1879300817)
        composableLambdaInstance(-1879300816, true, @Composable {
            val selected = remember { mutableIntStateOf(selectedButton) }
            Dialog(onDismissRequest = onDismiss) {
                SpeedometerDialog(speed, { selected.intValue = it; selectSpeedometerType(it) }, showMessage, onDone, selected).invoke()
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(
            SpeedometerDialogLambda(speed, showMessage, selectedButton, selectSpeedometerType, onDismiss, onDone, changed)
        )
    }

    /** The card's confirm button ("Potvrdit"), handing [enabled] to [onDone]. Restarts through SpeedometerLambda. */
    @JvmStatic
    fun SpeedometerToggle(changed: Int, composer: Composer?, onDone: (Boolean) -> Unit, enabled: Boolean) {
        val restartComposer = composer!!.startRestartGroup(-1879300815)
        composableLambdaInstance(-1879300814, true, @Composable {
            Button(
                onClick = { onDone(enabled) },
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_cd_dark_blue)),
                content = { ConfirmButton.invoke(this) },
            )
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(SpeedometerLambda(changed, onDone, enabled))
    }
}
