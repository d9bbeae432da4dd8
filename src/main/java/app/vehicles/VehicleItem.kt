/*
 * Draws one section of a lazy list of vehicles. The list calls invoke with its item scope and
 * composer; it emits a column with the title and one form per vehicle. Vehicles come from shared
 * state, and each form's change is handed to the view model's replaceItem.
 */
package app.vehicles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.components.SectionTitle
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import selnevo.VehicleUpdateLambda

/**
 * The vehicle list's item (StationListLambda kind 3): its title over a form for each vehicle, a change
 * replacing that vehicle in the view model.
 */
class VehicleItem(
    private val title: String,
    private val vehicles: MutableState<*>,
    private val viewModel: NorraVexActivityViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composableLambdaInstance(451905568, true, @Composable {
            Column {
                // Entries of vehicles.value that are not app.norravex.nav.VehicleItem are skipped
                // without notice.
                SectionTitle(title)
                (vehicles.value as List<*>).filterIsInstance<app.norravex.nav.VehicleItem>().forEach { vehicle ->
                    VehicleUpdateLambda(vehicle) { viewModel.replaceItem(it) }()
                }
            }
        }).invoke(composer, 0)
    }
}
