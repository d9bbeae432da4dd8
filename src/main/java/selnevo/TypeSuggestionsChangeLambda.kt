/*
 * Composable wrapper that passes its four constructor values unchanged to SuggestionInput. This
 * lets a suggestion input for one vehicle field be handed around as a plain composable lambda.
 */
package selnevo

import androidx.compose.runtime.Composable
import vehicleinputs.SuggestionInput
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem

/** Shows the type suggestions for a vehicle and reports changes. */
class TypeSuggestionsChangeLambda(
    private val type: SuggestionType,
    private val suggestions: List<String>,
    private val vehicle: VehicleItem,
    private val onChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SuggestionInput(type, suggestions, vehicle, onChange)
    }
}
