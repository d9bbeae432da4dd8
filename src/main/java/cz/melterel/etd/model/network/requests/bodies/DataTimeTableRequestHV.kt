package cz.melterel.etd.model.network.requests.bodies

/**
 * Leaving out device_sn sends the fixed "device"; loco_ident stays null unless given.
 */
data class DataTimeTableRequestHV(
    val driver_ic: String,
    val sap_id: String,
    val pa_indent: String,
    val device_sn: String = "device",
    val transaction_id: String,
    val loco_ident: String? = null,
    val validForDate: Long,
    val pdf: Boolean,
    val xml: Boolean,
    val vehicle_id: String
) : IEtdBodyRequest {
    /**
     * RequestFactory2's form: its names follow the argument positions (trRequestId is the transaction
     * id, midnight and included ask for the PDF and the XML, trainNumber is the PA ident,
     * dateTimeEpoch the day and appVersion the vehicle id).
     */
    constructor(userId: String, ssoId: String, trRequestId: String, trainNumber: String, dateTimeEpoch: Long, included: Boolean, midnight: Boolean, appVersion: String) :
        this(driver_ic = userId, sap_id = ssoId, pa_indent = trainNumber, transaction_id = trRequestId, validForDate = dateTimeEpoch, pdf = midnight, xml = included, vehicle_id = appVersion)
}
