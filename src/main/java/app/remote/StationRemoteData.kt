package app.remote

import cz.melterel.etd.model.network.response.StationData

/**
 * Data the server keeps for a station (by its SR70 number): its key/value records.
 */
data class StationRemoteData(val stationNumber: String, val remoteData: List<StationData>)
