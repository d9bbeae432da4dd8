/*
 * Data class grouping the sap_id, driver_ic, device_sn and file_url fields.
 */
package cz.melterel.etd.model.network.requests

data class RequestFileDataIS(
    val sap_id: String,
    val driver_ic: String,
    val device_sn: String,
    val file_url: String
)
