package vehicles

import app.norravex.nav.VehicleItem
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel

/** A vehicle's changed form (SpeedLimitToggleCallback kind 1's rows): it replaces the vehicle in the view model's list. */
class VehicleUpdateHandler(private val viewModel: NorraVexActivityViewModel) : (VehicleItem) -> Unit {
    override fun invoke(vehicle: VehicleItem) = viewModel.replaceItem(vehicle)
}
