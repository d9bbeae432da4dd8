/*
 * Forwards type, suggestions, vehicle and onUpdate unchanged to SuggestionPicker each time the
 * lambda is composed, so it behaves like a direct SuggestionPicker call.
 */
package selnevo

import androidx.compose.runtime.Composable
import vehicleinputs.SuggestionPicker
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem

/** Shows the type suggestions for a vehicle. */
class TypeSuggestionsUpdateLambda(
    private val type: SuggestionType,
    private val suggestions: List<String>,
    private val vehicle: VehicleItem,
    private val onUpdate: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SuggestionPicker(type, suggestions, vehicle, onUpdate)
    }
}
