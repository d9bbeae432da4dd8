/*
 * Delete body listing each file with its enriched flag and version.
 */
package cz.melterel.etd.model.network.requests

import cz.melterel.etd.model.network.requests.bodies.IEtdBodyRequest

data class QuittanceDeleteEnhanced(val files:List<QuittanceDeleteFile>, val driver_ic: String) : IEtdBodyRequest
