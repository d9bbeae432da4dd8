/*
 * Throws ValidationException when a Quittance, ConfirmRequestIS or RequestFile body has a blank
 * driver_ic or device_sn.
 */
package cz.melterel.etd.model.network.validator

import cz.melterel.etd.model.network.requests.EtdRequest
import cz.melterel.etd.model.network.requests.bodies.Quittance
import cz.melterel.etd.model.network2.requests.ConfirmRequestIS
import cz.melterel.etd.model.network2.requests.RequestFile
import exceptions.ValidationException

/** Checks that a request carries the driver and device it is sent for. */
object RequestValidator {
    fun validateRequest(request: EtdRequest) {
        // Bodies of any other type give an empty list and always pass.
        val ids = when (val body = request.body) {
            is Quittance -> listOf(body.driver_ic, body.device_sn)
            is ConfirmRequestIS -> listOf(body.driver_ic, body.device_sn)
            is RequestFile -> listOf(body.driver_ic, body.device_sn)
            else -> emptyList()
        }
        // Empty or whitespace-only ids count as blank; the message embeds the whole request.
        if (ids.any { it.isBlank() }) throw ValidationException("Request not valid: $request")
    }
}
