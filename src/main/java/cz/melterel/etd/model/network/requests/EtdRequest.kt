/*
 * Wraps a single request body, and toString prints a fixed token placeholder followed by the body.
 */
package cz.melterel.etd.model.network.requests

import cz.melterel.etd.model.network.requests.bodies.IEtdBodyRequest

data class EtdRequest(val body: IEtdBodyRequest) {
    override fun toString(): String {
        return "EtdRequest(token='xxx', body=$body)"
    }
}
