/*
 * Draws one of three help-screen pieces chosen by mode, and each reads its input from the single
 * untyped state field. Mode 0 draws a collapsed help section whose toggle sets a Boolean state to
 * true. Mode 1 draws a text bound to a String state. Any other mode runs a composable callback in
 * place.
 */
package app.bluetooth.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import cz.melterel.etd.evmerio.test.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** Režim 0: položka s nápovědou „Jak používat v aplikaci?“, režim 1: text tlačítka, jinak obsah karty. */
internal class DeviceHelpContent(
    val mode: Int,
    val state: Any?
) : (Any, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(layout: Any, composer: Composer, changed: Int) {
        // The body runs through a tracked composable lambda instance that is created on each call
        // and invoked with changed flags 0.
        composableLambdaInstance(2029741802, true, @Composable { content(layout, composer, changed) }).invoke(composer, 0)
    }

    @Composable
    private fun content(layout: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                composer.startReplaceableGroup(-2083222281)
                // The action is built only while the slot is still empty, so HelpSection receives
                // the same lambda instance on every later recomposition.
                var action = composer.rememberedValue()
                if (action === Composer.Empty) {
                    action = { (state as MutableState<Boolean>).value = true }
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceableGroup()
                BluetoothUi.HelpSection(
                    title = "Jak používat v aplikaci?",
                    expanded = false,
                    onToggle = action as () -> Unit,
                    composer = composer,
                    flags = 0x186,
                    flags1 = 2
                )
                Spacer(Modifier.height(30.dp))
            }
            1 -> {
                // Reading value during composition subscribes this text to the state, so assigning
                // a new string redraws it.
                Text(
                    text = (state as MutableState<String>).value,
                    color = colorResource(R.color.textcolor)
                )
            }
            else -> {
                // In this mode state must itself be a composable function taking a composer and
                // flags; it is called with flags 0.
                val onAction = state as (Composer, Int) -> Unit
                onAction(composer, 0)
            }
        }
    }
}
