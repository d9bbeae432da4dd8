package cz.melterel.etd.model.network2.requests

import cz.melterel.etd.model.network.response.TrainIdent

/**
 * Unlike ConfirmRequestIS, every field here is required, transaction id included.
 */
data class ConfirmationRequestHV(
    val device_sn: String,
    val driver_ic: String,
    val sap_id: String,
    val transaction_id: String,
    val vehicle_id: String,
    val train_ident: TrainIdent
)
