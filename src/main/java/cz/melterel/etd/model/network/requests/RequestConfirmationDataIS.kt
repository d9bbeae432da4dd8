/*
 * Same pairing typed with TrainIdentIS; getConfirmRequest reads only its transId.
 */
package cz.melterel.etd.model.network.requests

import cz.melterel.etd.model.network.response2.TrainIdentIS

class RequestConfirmationDataIS(
    val transId: String,
    val trainIdent: TrainIdentIS
)
