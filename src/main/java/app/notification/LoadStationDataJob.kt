/*
 * Downloads one station's data while holding the manager's mutex, applies its distance settings,
 * then marks the station as downloaded and stores its data in the session.
 */
package app.notification

import exceptions.ApiException
import cz.melterel.etd.model.logger.log
import retrofit2.HttpException

internal suspend fun loadStationDataJob(loader: StationDataManager, stationId: String) {
    // Serializes downloads so each station is fetched only once per session
    loader.mutex.lock()
    // Checked under the lock, so a concurrent call for the same id waits and then returns without
    // downloading.
    if (loader.mainSessionData.downloadedStationIds.contains(stationId)) {
        loader.mutex.unlock()
        return
    }
    try {
        loader.log("downloading data for station with id: $stationId")
        val responseData = loader.etdRepo.sendGetStationData(stationId)
        StationDataManager.Companion.applyDistanceAlerts(loader, stationId, responseData)

        // Reached only when the fetch succeeds; on any failure the id stays unmarked and a later
        // call tries again.
        loader.mainSessionData.downloadedStationIds.add(stationId)
        StationDataManager.Companion.addDataIfAbsent(loader, Pair(stationId, responseData))

        loader.log("data downloaded $stationId")
    } catch (e: ApiException) {
        loader.log("ETDResponseCodeException ${e.message}")
    } catch (e: HttpException) {
        loader.log("retrofit2 HTTP exception: ${e.code()}")
    } catch (e: Exception) {
        loader.log("Sending failed: ${e.message}")
    }
    loader.mutex.unlock()
}
