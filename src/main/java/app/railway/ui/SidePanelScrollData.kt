/*
 * Stores one scroll target: ride data, adapter position and pixel offset.
 */
package app.railway.ui

import ride.RideData

data class SidePanelScrollData(val rideData: RideData, val index : Int,val distance: Int)
