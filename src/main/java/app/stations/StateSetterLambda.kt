/*
 * Writes each received value into stateHolder, cast by kind: kind 0 and any kind above 2 expect a
 * String, kind 1 a LocalDate, and kind 2 a Boolean. A value of another type throws before the
 * state changes.
 */
package app.stations

import java.time.LocalDate

class StateSetterLambda(private val kind: Int, private val stateHolder: androidx.compose.runtime.MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // search query
            0 -> {
                stateHolder.value = value as String
            }
            // selected date
            1 -> {
                stateHolder.value = value as LocalDate
            }
            // whether the end is reached
            2 -> {
                stateHolder.value = value as Boolean
            }
            // selected track number
            else -> {
                stateHolder.value = value as String
            }
        }
    }
}
