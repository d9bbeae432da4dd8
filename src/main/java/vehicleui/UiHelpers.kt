package vehicleui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem
import mainscreen.ScreenContentLambda
import vehicleinputs.SuggestionPicker
import vehicleinputs.with

/** Vehicle form fields for lowered callers. */
object UiHelpers {
    /**
     * One field of the vehicle picked from its suggestions; the pick hands on the changed vehicle. Restarts through
     * mainscreen.ScreenContentLambda (kind 1).
     */
    @JvmStatic
    fun VehicleTypeField(type: SuggestionType, suggestions: List<*>, vehicle: VehicleItem, onUpdate: (VehicleItem) -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1532215809)
        composableLambdaInstance(-1532215808, true, @Composable {
            VehicleTypeField(type, suggestions, vehicle, onUpdate)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ScreenContentLambda(type, suggestions, vehicle, onUpdate, changed, 1))
    }
}

/** One field of the vehicle picked from its suggestions; the pick hands on the changed vehicle. */
@Composable
fun VehicleTypeField(type: SuggestionType, suggestions: List<*>, vehicle: VehicleItem, onUpdate: (VehicleItem) -> Unit) {
    SuggestionPicker(type, suggestions.map { it.toString() }, vehicle) { onUpdate(vehicle.with(type, it)) }
}
