package app.railway

import cz.melterel.etd.model.network.response.StationData

/**
 * What the timetable session keeps about the stations' remote data: the ids already downloaded
 * (each station is fetched once a session) and the data per station id.
 */
class MainSessionData {
    val downloadedStationIds: MutableSet<String> = LinkedHashSet()
    val stationData: MutableList<Pair<String, List<StationData>>> = ArrayList()
}
