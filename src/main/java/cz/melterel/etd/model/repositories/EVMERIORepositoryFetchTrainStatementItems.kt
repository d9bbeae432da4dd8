package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.network.response2.TrainStatementItems

/**
 * Fetches the train statement items from EVMERIO and returns [TrainStatementItems].
 *
 * @param tr_ident  The train identifier forwarded to the API.
 * @param valid     Forwarded to the API.
 */
suspend fun EVMERIORepository.sendGetTrainStatementRequest(
    tr_ident: String,
    valid: Boolean,
): TrainStatementItems {
    log("Requesting (GetTrainStatementRequest) brake file with tr_ident = $tr_ident")

    loadUserFromDatabase()

    // Unlike the brake request, no driverIC is sent, so only tr_ident and valid reach the API.
    val call = apiService.requestGetTrainStatementAsync(
        trIdent = tr_ident,
        valid = valid,
    )

    val response: TrainStatementItems = call.await()
    log("Response received")

    return response
}
