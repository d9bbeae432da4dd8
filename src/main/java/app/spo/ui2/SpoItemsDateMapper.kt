/*
 * Writes a callback value into a Compose state: either the chosen LocalDate or whether the
 * laid-out text overflowed.
 */
package app.spo.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import java.time.LocalDate

class SpoItemsDateMapper(val kind: Int, val state: MutableState<Any?>) : (Any) -> Unit {
    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                val date = o as LocalDate
                state.value = date
            }
            else -> {
                val textLayoutResult = o as TextLayoutResult
                // True when the text exceeded its width or height limits.
                state.value = textLayoutResult.hasVisualOverflow
            }
        }
    }
}
