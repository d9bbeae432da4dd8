/*
 * Declares the Retrofit calls for the ZBHV flow, each returning a Deferred that needs a coroutine
 * call adapter. The HV and SR70 lists share one autocomplete path and differ only by the
 * serviceName query. The HV list also sends beginningNumber 9 by default.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

import cz.melterel.etd.main.fragments.zbhv.model.entity.SR70
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiServiceZBHV {
    @GET("/core/api/v1/autocomplete/")
    fun getHvList(
        @Header("Content-Type") value: String = "application/json",
        @Query("beginningNumber") beginningNumber: Int = 9,
        @Query("serviceName") serviceName: String = "HV"
    ): Deferred<List<HVNumberDTO>>

    @GET("/su/api/v2/train/statement/vehicle")
    fun getHvTrainInfo(
        @Query("vehicleNumber") value: String,
    ): Deferred<VehicleDTOZHBV>

    @GET("/core/api/v1/autocomplete/")
    fun getSr70List(
        @Header("Content-Type") value: String = "application/json",
        @Query("serviceName") serviceName: String = "SR70"
    ): Deferred<List<SR70>>

    /**
     * Decodes the reply as a bare Boolean, unlike the Prod interface's ResponseCreateZBHV.
     */
    @POST("/su/api/v2/train/statement/zbhv")
    fun sendZHBV(
        @Body params: VehicleRequestBody,
    ): Deferred<Boolean>
}
