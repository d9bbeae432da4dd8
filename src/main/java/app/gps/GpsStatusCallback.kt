/*
 * Updates the header fragment's GPS status view from observed values. Kind 0 receives a Boolean
 * tunnel flag, and every other kind receives a GpsStatus. A null input leaves the view unchanged.
 */
package app.gps

import android.util.Log
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import location.GpsStatus

class GpsStatusCallback(
    val fragment: HeaderTopLineFragment,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        if (input == null) {
            return Unit
        }

        if (kind != 0) {
            val gpsStatus = input as GpsStatus
            // The tunnel state takes priority: while it is true, the incoming status is not shown
            // and TUNNEL is shown instead. A null tunnel value counts as false.
            val isTunnelObserved = fragment.mainViewModel.trainState.tunnelState.value == true
            if (isTunnelObserved) {
                Log.d("GPS_STATUS", "isTunnel set to true")
                val binding = fragment.binding
                val gpsStatusTunnel = GpsStatus.TUNNEL
                binding.gpsStatusView.setGpsStatus(gpsStatusTunnel)
            } else {
                Log.d("GPS_STATUS", gpsStatus.toString())
                fragment.binding.gpsStatusView.setGpsStatus(gpsStatus)
            }
            return Unit
        }

        // Only true changes the view; false does not restore the previous GPS status here.
        if (input as Boolean) {
            Log.d("GPS_STATUS", "tunnel")
            val binding = fragment.binding
            val gpsStatusTunnel = GpsStatus.TUNNEL
            binding.gpsStatusView.setGpsStatus(gpsStatusTunnel)
        }

        return Unit
    }
}
