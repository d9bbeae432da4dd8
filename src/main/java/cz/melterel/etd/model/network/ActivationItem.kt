/*
 * Holds one train activation between a start and an end station; merge chains two consecutive
 * activations into one.
 */
package cz.melterel.etd.model.network

import androidx.annotation.Keep

@Keep
data class ActivationItem(val pathID: String?,
                     val trainNumber: String?,
                     var validForDay: String?,
                     val fromStation: StationActivationData,
                     val toStation: StationActivationData,
                     val trainType: String,
                     var order:Int?,
                     var isPathReplacementByBus :Boolean

){
    fun getDestination():String = toStation.locationName

    fun getFrom():String = fromStation.locationName

    fun getTrack() :String = "z: ${fromStation.locationName} do: ${toStation.locationName}"

    /**
     * Keeps this item's path, train number, day and start station, takes the end station, order
     * and bus flag from the argument, and joins the train types with a slash, e.g. Os and R give
     * Os/R.
     */
    fun merge(activationItem: ActivationItem) =
        ActivationItem(pathID, trainNumber, validForDay, fromStation, activationItem.toStation, "$trainType/${activationItem.trainType}", activationItem.order,activationItem.isPathReplacementByBus)


}
