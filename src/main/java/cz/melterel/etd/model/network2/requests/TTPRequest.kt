/*
 * Like RequestFile, but with pathId instead of pa_identification, and no IEtdBodyRequest.
 */
package cz.melterel.etd.model.network2.requests

data class TTPRequest(
    val sap_id: String,
    val driver_ic: String,
    val device_sn: String,
    val file_url: String,
    val valid_for_day: Long,
    val train_number: Int,
    val transaction_id: String,
    val pathId: String
)
