/*
 * Request body naming a file, an offset and a length, with transaction, driver and device ids;
 * onlyCache stays null unless a caller sets it.
 */
package cz.melterel.etd.model.network.requests.bodies

data class FileRequest(
    val file_name: String,
    val offset: Int,
    val length: Int,
    val transaction_id: String,
    val driver_ic: String,
    val device_sn: String,
    val onlyCache: Boolean? = null
) : IEtdBodyRequest
