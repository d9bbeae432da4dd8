/*
 * Mirrors ApiServiceZBHV with the same methods, parameters and defaults but different paths. Both
 * list calls hit one code-list path and are told apart by serviceName. The Deferred results again
 * depend on a coroutine call adapter.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

import cz.melterel.etd.main.fragments.zbhv.model.entity.SR70
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiServiceZBHVProd {
    @GET("/LOG/ETDCodeList")
    fun getHvList(
        @Header("Content-Type") value: String = "application/json",
        @Query("beginningNumber") beginningNumber: Int = 9,
        @Query("serviceName") serviceName: String = "HV"
    ): Deferred<List<HVNumberDTO>>

    @GET("/LOG/FindVehicle")
    fun getHvTrainInfo(
        @Query("vehicleNumber") value: String,
    ): Deferred<VehicleDTOZHBV>

    @GET("/LOG/ETDCodeList")
    fun getSr70List(
        @Header("Content-Type") value: String = "application/json",
        @Query("serviceName") serviceName: String = "SR70"
    ): Deferred<List<SR70>>

    /**
     * Here the submit reply decodes into a ResponseCreateZBHV that carries a status string.
     */
    @POST("/LOG/ZbHv")
    fun sendZHBV(
        @Body params: VehicleRequestBody,
    ): Deferred<ResponseCreateZBHV>
}
