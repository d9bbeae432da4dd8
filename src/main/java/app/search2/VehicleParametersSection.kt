package app.search2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import app.norravex.nav.VehicleItem
import app.spo.ui.ViewActionLambda
import app.spo.ui2.ViewCallback
import selnevo.VehicleUpdateLambda
import uihelpers.DalšíSekce

/**
 * The vehicle form's parameters: each vehicle's form (VehicleUpdateLambda), a change handed to [onUpdate], then
 * "DALŠÍ", which runs [navigateNext]. Drawn through its restart scope ListRenderer kind 1.
 */
@Composable
@NonRestartableComposable
fun VehicleParametersSection(vehicles: List<Any?>, onUpdate: ViewCallback, navigateNext: ViewActionLambda) {
    Column {
        vehicles.filterIsInstance<VehicleItem>().forEach { VehicleUpdateLambda(it) { changed -> onUpdate(changed) }() }
        DalšíSekce("DALŠÍ") { navigateNext() }
    }
}
