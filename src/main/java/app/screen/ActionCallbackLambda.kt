/*
 * Handles several UI callbacks chosen by kind: kind 0 reacts to a keyboard search action and only
 * prints the current value of state, while every other kind writes its argument into the shared
 * MutableState. Kinds 1 and else expect a Boolean, kind 2 a BluetoothDevice and kind 3 a
 * LocalDate.
 */
package app.screen

import androidx.compose.foundation.text.KeyboardActionScope

import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.MutableState as MutableStateHolder

import android.bluetooth.BluetoothDevice

import java.time.LocalDate

class ActionCallbackLambda(private val kind: Int, private val state: MutableStateHolder<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val keyboardActionScope = p1 as KeyboardActionScope // Search action
                val trainNumber = state as ComposeState<String>
                println("Search action triggered with trainNumber: ${trainNumber.value}") }
            // Each cast here fails when p1 is null or of another type, and state is then left
            // unchanged.
            1 -> { state.value = p1 as Boolean } // night mode switch
            2 -> { state.value = p1 as BluetoothDevice } // selected device
            3 -> { state.value = p1 as LocalDate } // selected date
            else -> { state.value = p1 as Boolean } // end of list reached
        }
    }

}
