/*
 * Request body that deletes quittances by plain file name for one driver.
 */
package cz.melterel.etd.model.network.requests

import cz.melterel.etd.model.network.requests.bodies.IEtdBodyRequest

data class QuittanceDelete(val files:List<String>, val driver_ic: String) : IEtdBodyRequest
