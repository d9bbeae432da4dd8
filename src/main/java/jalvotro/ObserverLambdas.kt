package jalvotro

import android.location.Location
import android.widget.Toast
import app.spo.model.SpoRecord
import app.station.LocationSource
import app.ui.station.StationItemBase

/**
 * The reversed side panel's observers (JalvoTroReverseFragment); kind picks the LiveData they
 * follow.
 */
class SelectItemCallback(val fragment: JalvoTroReverseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The scroll listener's SPO records of the rows in view.
            0 -> @Suppress("UNCHECKED_CAST") fragment.jalvoTroViewModel.deleteVehicle(value as List<SpoRecord>)
            // The row to select (railway.speedState); a null value is ignored.
            else -> (value as Int?)?.let { fragment.selectItem(it) }
        }
    }
}

class ObserverLambda(val fragment: JalvoTroReverseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A GPS fix: the panel moves to the nearest row.
            0 -> (value as Location?)?.let { fragment.trackOverlay?.onGpsLocation(it) }
            // Rows whose signal changed are redrawn.
            else -> (value as IntRange?)?.let { fragment.trackOverlay?.updateItemCount(it) }
        }
    }
}

class ObserverLambda2(val fragment: JalvoTroReverseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as StationItemBase?)?.let { fragment.trackOverlay?.scrollToCurrentRow(it) }
            // New SPO records go to the location view model, ahead of the current ones.
            else -> @Suppress("UNCHECKED_CAST") (value as List<SpoRecord>?)?.let { fragment.locationsViewModel.updateRecords(it) }
        }
    }
}

class ObserverLambda3(val fragment: JalvoTroReverseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The train's stations: the panel's rows are built again.
            0 -> @Suppress("UNCHECKED_CAST") (value as List<StationItemBase>?)?.let { fragment.jalvoTroViewModel.buildRows(it) }
            else -> (value as LocationSource?)?.let { fragment.jalvoTroViewModel.locationSource = it }
        }
    }
}

class ObserverLambda4(val fragment: JalvoTroReverseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The line's name is the panel's title.
            0 -> fragment.binding.trainSidePanel.setActionBarTitle(value as String?)
            else -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show() }
        }
    }
}

class ObserverLambda5(val fragment: JalvoTroReverseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The records matched against the position from now on.
            0 -> @Suppress("UNCHECKED_CAST") (value as List<SpoRecord>?)?.let { fragment.locationsViewModel.allRecords = it }
            // A stopped ride ends the panel's running update.
            else -> if (value == true) fragment.jalvoTroViewModel.rideJob?.cancel()
        }
    }
}
