/*
 * File request body; RequestValidator rejects it when driver_ic or device_sn is blank.
 */
package cz.melterel.etd.model.network2.requests

import cz.melterel.etd.model.network.requests.bodies.IEtdBodyRequest

/**
 * Every field is non-null.
 */
data class RequestFile(
    val sap_id: String,
    val driver_ic: String,
    val device_sn: String,
    val file_url: String,
    val valid_for_day: Long,
    val train_number: Int,
    val pa_identification: String,
    val transaction_id: String
) : IEtdBodyRequest
