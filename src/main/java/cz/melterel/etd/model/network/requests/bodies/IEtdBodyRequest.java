/*
 * Empty marker interface; it declares no methods, so implementing it adds no behavior.
 */
package cz.melterel.etd.model.network.requests.bodies;

public interface IEtdBodyRequest {
}
