/*
 * Timetable data request body implementing IEtdBodyRequest, with boolean pdf, xml and detail
 * flags.
 */
package cz.melterel.etd.model.network2.requests

import cz.melterel.etd.model.network.requests.bodies.IEtdBodyRequest

/**
 * Only tr_ident and train_number may be null.
 */
data class RequestDataTimetableBody(
    val sap_id: String,
    val driver_ic: String,
    val device_sn: String,
    val tr_ident: String?,
    val pdf: Boolean,
    val xml: Boolean,
    val valid_for_day: Long,
    val pa_indent_list: String,
    val train_number: Int?,
    val detail: Boolean
) : IEtdBodyRequest
