/*
 * Loads per-station data into the shared session: loadStationData launches loadStationDataJob,
 * which fetches the data, copies distance values onto the matching station item and stores the
 * response. The mutex is shared with that job, so downloads run one at a time and each station id
 * is fetched once per session.
 */
package app.notification

import app.railway.MainSessionData
import app.ui.station.StationItem
import cz.melterel.etd.model.logger.log
import cz.melterel.etd.model.network.response.StationData
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class StationDataManager(
    val etdRepo: IETDRepository,
    val stations: List<StationItem>,
    val mainSessionData: MainSessionData,
) {
    /**
     * The SupervisorJob keeps one failing launch from cancelling the whole scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val mutex = Mutex()

    /** Fetches the station's remote data once a session and applies its distance settings. */
    fun loadStationData(stationId: String) {
        scope.launch { loadStationDataJob(this@StationDataManager, stationId) }
    }

    companion object {
        fun addDataIfAbsent(loader: StationDataManager, data: Pair<String, List<StationData>>) {
            val mainData = loader.mainSessionData
            // Keeps the first entry per station id; a later pair with the same id is dropped.
            if (mainData.stationData.none { it.first == data.first }) mainData.stationData.add(data)
        }
        fun applyDistanceAlerts(loader: StationDataManager, stationId: String, responseData: List<StationData>) {
            // Stations without matching distance settings are skipped, and only the first match is
            // updated.
            loader.stations.find { it.distanceSettings.stationId == stationId }?.let { station ->
                loader.applyDistanceValue("distanceAlert", responseData, station)
                loader.applyDistanceValue("distanceNextLine", responseData, station)
            }
        }
    }

    private fun applyDistanceValue(key: String, data: List<StationData>, station: StationItem) {
        // A missing key leaves the setting unchanged. A value that toInt rejects, such as "12.5",
        // is logged and also leaves it unchanged.
        val item = data.find { it.key == key } ?: return
        val s = station.distanceSettings
        when (key) {
            "distanceAlert"    -> try { s.distanceAlert = item.value.toInt() } catch (e: Exception) { log("Nepodařilo se načist udaj: $key") }
            "distanceNextLine" -> try { s.distanceNextLine = item.value.toInt() } catch (e: Exception) { log("Nepodařilo se načist udaj: $key") }
        }
    }
}
