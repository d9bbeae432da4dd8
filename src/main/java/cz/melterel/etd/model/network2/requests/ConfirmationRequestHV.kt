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
) {
    /** RequestFactory2's form: its names follow the argument positions (appVersion carries the transaction id, trupdIdentHv the vehicle id). */
    constructor(deviceName: String, userId: String, ssoId: String, trRequestId: TrainIdent, trupdIdentHv: String, appVersion: String) :
        this(deviceName, userId, ssoId, appVersion, trupdIdentHv, trRequestId)
}
