/*
 * Receives location fixes from the updater once startGpsUpdates is called and passes each fix on
 * to the callback's controllers. A bluetooth fix that arrives shortly after another provider's fix
 * is dropped. When a previous fix exists, a RideData with the speed between the two fixes feeds
 * the delay, approaching-item, station-passing, tunnel and D3 logic. The previous fix and its time
 * are the shared state. Each accepted fix then updates status times, station data, the ride, the
 * approaching-train flag and a PositionEvent.
 */
package app.railway

import android.content.Intent
import android.location.Location
import android.util.Log
import androidx.lifecycle.MutableLiveData as V_2
import androidx.lifecycle.viewModelScope
import app.gps2.GpsLocationUpdater
import app.railway.ui.TunnelRideController
import app.station.LocationSource
import app.ui.station.StationItemBase
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.firebase.FirebaseMessageType
import railway.PositionEvent
import railway.RideEvent
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.launch as v
import ride.RideData
import java.util.LinkedList
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RideController(private val gpsUpdater: GpsLocationUpdater, private val callback: MainXMLTTPViewModel) {
    /**
     * The last accepted fix. It is null until the first fix, which only stores itself here and in
     * lastLocationTime.
     */
    private var lastLocation: Location? = null
    val locationData = V_2<Location>()
    val positionData = V_2<Any>()
    val rideStateData = V_2<RideData>()
    private var velocityList = LinkedList<Int>()
    /**
     * Wall-clock milliseconds at which lastLocation was stored. Both the speed and the bluetooth
     * window are measured from it.
     */
    private var lastLocationTime: Long? = null

    /**
     * What the ride's owner receives: ride events, push messages forwarded to it and the result of
     * the train registration.
     */
    interface Listener {
        fun onRideEvent(event: RideEvent)
        fun onFirebaseMessage(type: FirebaseMessageType?, intent: Intent)
        fun onRegistrationResult(code: Int, message: String?, success: Boolean, isRetry: Boolean)
    }

    fun stop() {
        Logger.i("RideController", "Stopping")
        gpsUpdater.stop()
    }

    fun startGpsUpdates() {
        Logger.i("RideController", "Starting")
        gpsUpdater.start(this::onLocationChanged)
    }


    fun onLocationChanged(location: Location) {

        // A bluetooth fix arriving shortly after a fix from another provider is ignored
        try {
            val isLow = location.provider == "bluetooth"
            // True when fewer than three seconds have passed since lastLocationTime. With no
            // stored time both sides read the clock, so the difference is about zero and the value
            // is true.
            val is20Seconds = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) -
                (lastLocationTime ?: System.currentTimeMillis()).toDuration(DurationUnit.MILLISECONDS) <
                3.toDuration(DurationUnit.SECONDS)
            val previousLocation = lastLocation
            if( isLow && previousLocation != null && previousLocation.provider != "bluetooth" &&  is20Seconds){
                Logger.i("RideController", "returning ${lastLocation?.provider != "bluetooth"} is recent: $is20Seconds")
                return
            }
        }catch (e: Exception){
            // A failure in this filter is only logged, and the fix is then processed as if it had
            // been accepted.
            Log.e("onLocationChanged", "exception: " + e.message)
        }
        Log.e("TEST", "onLocationChanged " + location.provider)
        // LiveData value assignments must happen on the main thread, so this method is expected to
        // run there.
        locationData.value = location

        val oldLocation = lastLocation
        if (oldLocation != null) {
            val lastTimes = (lastLocationTime ?: 0L).let { (System.currentTimeMillis() - it) / 1000.0f }
            val length: Float = location.distanceTo(oldLocation)
            // Metres divided by seconds, times 3.6, gives km/h, truncated to an Int. For example,
            // 100 m in 5 s is 20 m/s, which gives 72.
            val got = (length / lastTimes * 3600 / 1000).toInt()
            val data =  RideData(location, oldLocation, got)

            if (callback.uiState.locationSource.value == LocationSource.GPS) {
                callback.gpsDelayCalculator.onNewPosition(data)
                // Runs in the callback's coroutine scope, so the approaching item may be reported
                // after this method has returned.
                callback.coroutineScope.v {
                    val items = callback.uiState.stationItems.value
                    if (items != null) {
                        var closestDistance = Float.MAX_VALUE
                        var approachingItem: StationItemBase? = null
                        // Keeps the nearest item the train is moving towards. An item that is
                        // farther than it was from the previous fix is skipped, even when it is
                        // the nearest.
                        for (item in items) {
                            val itemLocation = Location("")
                            itemLocation.latitude = item.location.latitude
                            itemLocation.longitude = item.location.longitude
                            val distance = data.location.distanceTo(itemLocation)
                            // Approaching means the item is closer now than from the previous fix
                            if (distance < closestDistance &&
                                data.location.distanceTo(item.location) < data.previousLocation.distanceTo(item.location)) {
                                approachingItem = item
                                closestDistance = distance
                            }
                        }
                        Log.d("GPSCalculator", "getApproachingItem: $closestDistance to point: ${approachingItem?.getDisplayName()}")
                        if (approachingItem != null) {
                            callback.onApproachingItem(approachingItem)
                        }
                    }
                }
            }

            if (location.provider != "tunnel_gps")
            {
                callback.stationPassingController.setLocation(location, data.speed)
                if (callback.settingsManager.prefsStore.value.getAllowTunnelBoolean()){
                    callback.tunnelRideController?.let {
                        it.rideData = data
                        it.setInTunnel(false)
                        // Returns the nearest tunnel, which may be null, together with its
                        // distance. Tunnels closer than 500 m are logged.
                        val findNearestTunnel = it.findNearestTunnel(data)
                        if (findNearestTunnel.second.toFloat() < 500f){
                            TunnelRideController.logMessage("closestTunnelData: ${findNearestTunnel.first?.name} in distance: ${findNearestTunnel.second}")
                        }
                        it.nearestTunnel = it.findNearestTunnel(data)
                        // Removing the pending runnable before posting it again restarts the 3 s
                        // delay. The runnable therefore runs only once 3 s pass without a new fix.
                        it.updateHideLabelHandler.removeCallbacks(it.updateRunnable)
                        it.updateHideLabelHandler.postDelayed(it.updateRunnable, 3000L)
                    }
                    val activeTunnel = callback.tunnelRideController?.nearestTunnel
                    activeTunnel?.first?.let {
                        val distance = activeTunnel.second
                        callback.uiState.nearestTunnel.value = Pair(it, distance);
                    }
                    // A distance of 0, which includes having no controller or no tunnel, leaves
                    // the text as it was. Otherwise 1234.6 m shows as "1235m", and anything over
                    // 2500 shows as "> 2500m".
                    val distance = activeTunnel?.second?.toFloat() ?: 0.0f
                    if (distance != 0f && location.provider != "tunnel_gps") {
                        val text: String = if (distance > 2500) "> 2500m" else "${distance.roundToInt()}m"
                        callback.uiState.tunnelDistanceText.value = text
                    }
                }

            }

            //--------------------------

            val closestTimetableEntry = callback.d3LocationController.getClosest(data)
            if (closestTimetableEntry != null){
                // Switches the timetable when already in D3 mode, or when the nearest entry lies
                // within 150 m of the fix.
                if (callback.d3LocationController.isD3Mode ||
                    closestTimetableEntry.location.distanceTo(location) < 150.0f) {
                    callback.d3LocationController.setToTimetable(closestTimetableEntry.isD3)
                }
            }


            //--------------------------

            rideStateData.value = data
            // Stored only after all processing, so the next fix's speed is measured from this one.
            lastLocationTime = System.currentTimeMillis()
            lastLocation = location
        } else {
            // The first fix only seeds the state; no RideData or speed is produced for it.
            lastLocation = location
            lastLocationTime = System.currentTimeMillis()
        }

        callback.notificationSender?.lastLocation = location
        // Tunnel fixes do not refresh the GPS time in the status box, while Garmin fixes also
        // refresh the box time.
        if (location.provider == "tunnel_gps") {} else {callback.gpsStatusBox.lastLocationReceived = System.currentTimeMillis()}
        if (location.provider == "Garmin"){
            Log.d("gpsStatusBox","setLocationBoxReceived")
            callback.gpsStatusBox.lastBoxLocationReceived = System.currentTimeMillis()
        }
        callback.positionNotifier.setLastLocation(location)


        callback.stationRemoteDataController?.let { stationController ->
            try {
                // An empty station list throws here; the exception is caught and logged below, and
                // no station data is loaded.
                val nearestStation = stationController.stations.minByOrNull { location.distanceTo(it.location) } ?: throw Exception()
                stationController.loadStationData(nearestStation.distanceSettings.stationId)
            } catch (e: Exception){
                Log.e(" stationRemote", "Exception: " + e.message)
            }
        }

        if (callback.rideTracker.isRunning()) {
            callback.viewModelScope.v {
                callback.updateRide(location)
            }
        }

        if (callback.uiState.locationSource.value == LocationSource.GPS) {
        val trains = callback.trainsController.trains
        val trainNear = trains.minByOrNull { it.trainLocation.distanceTo(location) }
            val approachingTrainStatus = callback.trainsController.approachingTrainStatus
        // The nearest train decides the flag: false if it provides light, otherwise its isFinished
        // value, and false when there are no trains.
        if (trainNear != null && trainNear.isProvideLight){
            approachingTrainStatus.value = false;
        } else {
           approachingTrainStatus.value = trainNear?.isFinished ?: false;
        }
        }
        // The PositionEvent below takes its speed from the last stored RideData, so the speed is 0
        // until a second fix has arrived.
        callback.uiState.currentLocation.value = location
        // the own train's position for the timetable's listeners (the map's arrow, the SPO valid here)
        callback.onRideEvent(PositionEvent(location, rideStateData.value?.speed ?: 0))
    }
}
