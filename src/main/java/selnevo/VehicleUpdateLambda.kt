/*
 * Composable wrapper that shows VehicleForm for the stored vehicle and passes the form's updates
 * to onUpdate unchanged.
 */
package selnevo

import androidx.compose.runtime.Composable
import vehicleinputs.VehicleForm
import app.norravex.nav.VehicleItem

/** Shows the form of a vehicle. */
class VehicleUpdateLambda(
    private val vehicle: VehicleItem,
    private val onUpdate: (VehicleItem) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        VehicleForm(vehicle, onUpdate)
    }
}
