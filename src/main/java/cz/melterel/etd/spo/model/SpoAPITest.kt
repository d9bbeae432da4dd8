/*
 * Retrofit endpoints for SPO tracks, their PDF or XML files and acquaintance. Each call returns a
 * Deferred that the caller awaits.
 */
package cz.melterel.etd.spo.model

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** SPO files and acquaintance on the backend (DependencyProvider id 14). */
interface SpoAPITest {
    @GET("api/spo/tracklines")
    fun getSPoItems(): Deferred<List<SPOTracklineDTO>>

    @POST("api/spo/acquaintance/checked")
    fun getSpoAcqChecked(@Body request: SPOCheckedRequest): Deferred<SPOCheckedResponse>

    /**
     * Looks a file up by its name. It yields the same SpoDTO shape as the XML call; only the path
     * differs.
     */
    @GET("api/spo/pdf")
    fun getSpoPDF(@Query("name") name: String): Deferred<SpoDTO>

    @GET("api/spo/xml")
    fun getSpoXML(@Query("name") name: String): Deferred<SpoDTO>

    /**
     * Response<Unit> gives the caller the HTTP status with no body to parse. The train call below
     * takes the same request type.
     */
    @POST("api/spo/acquaintance")
    fun sendSpoAcqChecked(@Body request: SPOSendRequest): Deferred<Response<Unit>>

    @POST("api/spo/acquaintance/train")
    fun sendSpoAcqTrain(@Body request: SPOSendRequest): Deferred<Response<Unit>>
}
