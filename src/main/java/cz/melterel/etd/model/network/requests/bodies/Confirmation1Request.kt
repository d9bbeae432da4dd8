/*
 * Request body pairing a transaction id with a train identity, as an IEtdBodyRequest.
 */
package cz.melterel.etd.model.network.requests.bodies

import cz.melterel.etd.model.network.response.TrainIdent

data class Confirmation1Request(
    val transaction_id: String,
    val train_ident: TrainIdent,
) : IEtdBodyRequest
