package app.railway

import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.railway.ui.TunnelInfo
import app.station.LocationSource
import app.tunnel.Tunnel
import app.ui.station.StationItemBase

/**
 * What the ride shows on the timetable screen: where the current row comes from, the rows, the own
 * position, the item being approached and the tunnel state.
 */
class RideUiState {
    val locationSource = MutableLiveData(LocationSource.GPS)
    val stationItems = MutableLiveData<List<StationItemBase>>()
    val currentLocation = MutableLiveData<Location>()
    val approachingItem = MutableLiveData<StationItemBase>()
    val passingStation = MutableLiveData<StationItemBase?>()

    /** The nearest tunnel ahead and its distance in metres. */
    val nearestTunnel = MutableLiveData<Pair<Tunnel, Float>>()
    /** The distance to the nearest tunnel as shown ("735m", "> 2500m"). */
    val tunnelDistanceText = MutableLiveData<String>()
    val isInTunnel = MutableLiveData(false)
    val tunnelDescription = MutableLiveData("")
    val tunnelInfo = MutableLiveData<TunnelInfo>()
    val tunnelDialogVisible = MutableLiveData(false)

    fun updateStationFinder(info: TunnelInfo) {
        tunnelInfo.postValue(info)
    }

    fun updateCurrentTunnelText(inTunnel: Boolean) {
        isInTunnel.postValue(inTunnel)
        tunnelDialogVisible.postValue(inTunnel)
    }

    fun updateCurrentTunnelDescription(text: String) {
        tunnelDescription.postValue(text)
    }

    fun hideTunnelDialog(visible: Boolean) {
        tunnelDialogVisible.postValue(visible)
    }
}
