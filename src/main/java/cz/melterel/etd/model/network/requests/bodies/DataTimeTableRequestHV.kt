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
) : IEtdBodyRequest
