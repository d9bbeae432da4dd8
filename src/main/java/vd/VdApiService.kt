package vd

import cz.melterel.etd.main.fragments.zbhv.model.entity.SR70
import cz.melterel.etd.main.fragments.zbhv.model.network.HVNumberDTO
import retrofit2.http.GET
import retrofit2.http.Query

/** The portal's API (DependencyProvider id 33): the code lists the vehicle form suggests from. */
interface VdApiService {
    /** HV (vehicle) numbers that start with [beginningNumber]. */
    @GET("core/api/v1/autocomplete/")
    suspend fun getHvNumbers(
        @Query("beginningNumber") beginningNumber: String,
        @Query("serviceName") serviceName: String = "HV"
    ): List<HVNumberDTO>

    /** All stations with their SR70 numbers. */
    @GET("core/api/v1/autocomplete/")
    suspend fun getStations(@Query("serviceName") serviceName: String = "SR70"): List<SR70>
}
