/*
 * Holds the same two fields as Confirmation1Request, but as a separate IEtdBodyRequest type.
 */
package cz.melterel.etd.model.network.requests.bodies

import cz.melterel.etd.model.network.response.TrainIdent

data class Confirmation2Request(
    val transaction_id: String,
    val train_ident: TrainIdent,
) : IEtdBodyRequest
