package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.network.response2.BrakeItem

/**
 * Fetches a single brake item by its [id] and returns it as [BrakeItem].
 */
suspend fun EVMERIORepository.sendGetBrakeItemRequest(id: Long): BrakeItem {
    // Nothing here catches errors, so a failure from the request or await() reaches the caller.
    loadUserFromDatabase()

    log("Requesting brake (GetBrakeRequest) file with id = $id")
    val call = apiService.requestBrakeItemAsync(id = id)
    val response: BrakeItem = call.await()

    log("Response received")
    return response
}
