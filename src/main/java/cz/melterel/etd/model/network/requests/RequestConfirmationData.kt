/*
 * Pairs a transaction id with a TrainIdent for confirmation.
 */
package cz.melterel.etd.model.network.requests

import cz.melterel.etd.model.network.response.TrainIdent

class RequestConfirmationData(
    val transId: String,
    val trainIdent: TrainIdent
)
