package cz.melterel.etd.model.network.requests.bodies

/**
 * sap_id is var, so changing it changes hashCode; don't mutate it inside hash collections.
 */
data class DataTrainRequest(
    val driver_ic: String,
    val train_number: Int,
    var sap_id: String,
    val vehicle_id: String = "000000000000"
) : IEtdBodyRequest {
    /** RequestFactory2's form: trupdIdentHv is the vehicle id, as in its confirmation request. */
    constructor(trupdIdentHv: String, userId: String, trainNumber: Int, ssoId: String) : this(userId, trainNumber, ssoId, trupdIdentHv)
}
