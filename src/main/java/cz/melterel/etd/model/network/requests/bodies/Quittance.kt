/*
 * Request body tying a file name to a history id, a driver, a device and a flag for whether the
 * file is enriched.
 */
package cz.melterel.etd.model.network.requests.bodies

data class Quittance(
    val driver_ic: String,
    val file_name: String,
    val id_history: Long,
    val device_sn: String,
    val isFileEnriched: Boolean
) : IEtdBodyRequest
