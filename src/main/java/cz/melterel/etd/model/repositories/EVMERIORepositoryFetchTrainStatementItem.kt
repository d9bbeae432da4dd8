package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.network.response2.TrainStatementItem

/**
 * Fetches a single train statement item by its [id] and returns its [TrainStatementItem] data.
 */
suspend fun EVMERIORepository.sendGetTrainStatementItemRequest(id: Long): TrainStatementItem {
    log("Requesting train statement item with id = $id")

    loadUserFromDatabase()

    // Request and await() failures are not caught here and propagate to the caller.
    val call = apiService.requestGetTrainStatementItemAsync(id = id)
    val response: TrainStatementItem = call.await()

    log("Response received")
    return response
}
