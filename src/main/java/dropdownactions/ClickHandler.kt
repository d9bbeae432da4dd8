package dropdownactions

import androidx.compose.runtime.MutableState
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem

/** A suggestion picked in a vehicle field's menu: it is handed on and the menu closes. */
class ClickHandler(
    private val vehicle: VehicleItem,
    private val type: SuggestionType,
    private val item: String,
    private val onChange: (String) -> Unit,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onChange(item)
        expandedState.value = false
    }
}
