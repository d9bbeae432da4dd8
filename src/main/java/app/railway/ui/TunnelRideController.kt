package app.railway.ui

import android.location.Location
import android.os.Handler
import android.os.Looper
import app.railway.RideGeometry as BluetoothUi
import ride.RideData
import app.station.TimedCallback
import app.station.TunnelListener
import app.tunnel.Tunnel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

class TunnelRideController(
    listOfTunnels: ArrayList<Tunnel>,
    callback: MainXMLTTPViewModel
) : TunnelListener {

    private val ownTunnels: List<Tunnel> = listOfTunnels
    private var tunnelSource: LIDAR? = null

    val tunnels: List<Tunnel>
        get() = tunnelSource?.tunnels ?: ownTunnels
    val mainViewModel: MainXMLTTPViewModel = callback

    var tunnelActive = false
    var nearestTunnel: Pair<Tunnel?, Float>? = null



    var rideData: RideData? = null

    /** Set while the tunnel button has paused the poller (MultiActionClickListener 3 flips it). */
    var isPaused = false


    /**
     * The tunnels of the loaded route, shared by the data model (which fills them) and the
     * tunnel controller made before the route is known.
     */
    class LIDAR {
        var tunnels: List<Tunnel> = emptyList()
        /** Qualifiers of speed signals not shown in the rows. */
        var speedSettings: List<String> = emptyList()
        /** Whether points without content get rows too. */
        var showAllPoints: Boolean = false
        /** SR70 codes of the stations already confirmed. */
        var extraEntries: ArrayList<String> = ArrayList()
    }

    constructor(source: LIDAR, callback: MainXMLTTPViewModel) : this(ArrayList(source.tunnels), callback) {
        tunnelSource = source
    }

    /** Hides the tunnel distance label 3 s after the last fix outside a tunnel. */
    val updateHideLabelHandler: Handler
        get() = handler

    companion object {
        fun logMessage(msg: String) {
            Logger.i("TunnelController", msg)
        }
    }

    init {
        logMessage(" init TunnelRideGPSController number of tunnels: ${tunnels.size}")
    }

    var route: TunnelRoute? = null
    val handler = Handler(Looper.getMainLooper())
    val updateRunnable = Runnable { updateTunnelInfo() }


    // calls updateTunnelInfo periodically while in a tunnel
    val locationPoller = TimedCallback(
        this,
        2000L
    )

    // periodically check and update the data

    override fun updateTunnelInfo() {
        // Each tick removes the head point. An empty route returns early and skips the UI update.
        // Without a route, the tick continues with no point.
        val facePoint = route?.let {
            if (it.locations.size == 0) return
            else it.locations.removeAt(0) as Location
        }
        logMessage("getting face location: $facePoint")

        // in meters
        val remainingDistance = route?.let {
            var length = 0F
            for (i in 0 until it.locations.size - 1) {
                length += (it.locations[i] as Location).distanceTo(it.locations[i + 1] as Location)
            }
            length.toInt()
        } ?: 1

        val station = TunnelInfo(
            "${remainingDistance}m",
            "${2 * (route?.locations?.size ?: 0)}s",
            "${rideData?.speed}km/h"
        )

        mainViewModel.uiState.updateStationFinder(station)

        facePoint?.let {
            mainViewModel.locationReceiver.onLocation(it)
        }
    }

    /**
     * For each tunnel, finds the nearest point that passes isFirstDistanceGreater. If no point
     * passes, the result is a null tunnel at Float.MAX_VALUE.
     */
    fun findNearestTunnel(ride: RideData): Pair<Tunnel?, Float> {
        var nearestTunnel: Tunnel? = null
        var nearestTunnelDistance = Float.MAX_VALUE

        for (tunn in tunnels) {
            var shortestDistance = Float.MAX_VALUE
            // now calculate shortest
            for (point in tunn.points) {

                val newLocation = Location("")
                newLocation.latitude = point.latitude
                newLocation.longitude = point.longitude

                val length = ride.currentLocation.distanceTo(newLocation)
                if (length < shortestDistance) {
                    // calc if point is ahead
                    if (!BluetoothUi.isFirstDistanceGreater(
                            newLocation,
                            ride
                        )
                    )
                        shortestDistance = length
                }
            }

            // The comparison is strict, so the first tunnel wins a tie.
            if (nearestTunnelDistance > shortestDistance) {
                nearestTunnelDistance = shortestDistance
                nearestTunnel = tunn
            }
        }

        return Pair(nearestTunnel, nearestTunnelDistance)
    }


    fun setInTunnel(state: Boolean) {
        mainViewModel.uiState.let {
            if (state) {
                it.updateCurrentTunnelText(true)
                it.updateCurrentTunnelDescription("V tunelu")
            } else {
                it.updateCurrentTunnelText(false)
                it.updateCurrentTunnelDescription("")
            }
        }

        if (state) {
            logMessage("starting tunnel ")
            // The UI already shows the tunnel state. Missing ride data or tunnel leaves the poller
            // stopped.
            val ride = rideData ?: return
            val tunnel = nearestTunnel?.first ?: return
            route = TunnelRoute(ride, tunnel)

            locationPoller.doStart()
        } else {
            tunnelActive = false
            mainViewModel.uiState.hideTunnelDialog(false)
            locationPoller.doStop()
            route = null
        }
    }
}
