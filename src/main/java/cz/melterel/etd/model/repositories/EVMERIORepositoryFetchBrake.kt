package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.network.response2.Brake

/**
 * Fetches a single brake file from EVMERIO and returns its [Brake] data.
 *
 * @param tr_ident  The train identifier forwarded to the API.
 * @param valid     Forwarded to the API.
 */
suspend fun EVMERIORepository.sendGetBrakeRequest(tr_ident: String, valid: Boolean): Brake {
    log("Requesting brake (GetBrakeRequest) file with tr_ident = $tr_ident")

    // Must run before the call is built, because driverIC is read from userDataObject.
    loadUserFromDatabase()

    val call = apiService.requestBrakeAsync(
        trIdent = tr_ident,
        valid = valid,
        driverIC = userDataObject.driverIc,
    )

    val response: Brake = call.await()
    log("Response received - OK")

    return response
}
