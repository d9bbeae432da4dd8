/*
 * Adapts a vehicle form to the four-argument row lambda a lazy list calls for each index. Each
 * call looks up the vehicle at that index and runs its update form with the shared handler.
 */
package app.locations.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.norravex.nav.VehicleItem
import selnevo.VehicleUpdateLambda
import vehicles.VehicleUpdateHandler

/** A lazy list's row in lowered form (SpeedLimitToggleCallback kind 1): vehicle [index]'s form, a change to onUpdate. */
class SearchResultsHolder(
    private val vehicles: List<Any?>,
    private val onUpdate: VehicleUpdateHandler,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Neither the item scope nor the change flags are read.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        composableLambdaInstance(-1091073712, true, @Composable {
            // An index outside the list, or an entry that is not a VehicleItem, throws during
            // composition.
            VehicleUpdateLambda(vehicles[index] as VehicleItem, onUpdate)()
        }).invoke(composer, 0)
    }
}
