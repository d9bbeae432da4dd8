/*
 * Retrofit declarations for the backend. Suspend methods return the parsed body and throw on a
 * non-2xx status. The other methods return a Deferred from a coroutine call adapter, whose await
 * gives the body, or the whole Response where the type is Response<Unit>; that Response carries
 * the status instead of throwing. Several calls take the Cookie header as a parameter. Paths have
 * no leading slash, so Retrofit resolves them under the base URL's path.
 */
package cz.melterel.etd.model.network.api

import acquaintance.ZobAcquaintance
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO
import cz.melterel.etd.model.database.tables.NotificationResultRequest
import cz.melterel.etd.model.network.ActivationResponse
import cz.melterel.etd.model.network.requests.QuittanceDelete
import cz.melterel.etd.model.network.requests.QuittanceDeleteEnhanced
import cz.melterel.etd.model.network.requests.bodies.DataTimeTableRequestHV
import cz.melterel.etd.model.network.requests.bodies.DataTrainRequest
import cz.melterel.etd.model.network.requests.bodies.Quittance
import cz.melterel.etd.model.network.response.*
import cz.melterel.etd.model.network.response2.Brake
import cz.melterel.etd.model.network.response2.BrakeItem
import cz.melterel.etd.model.network.response2.DataTimetableResponseIS
import cz.melterel.etd.model.network.response2.FileResponseIS
import cz.melterel.etd.model.network.response2.TrainStatementItem
import cz.melterel.etd.model.network.response2.TrainStatementItems
import cz.melterel.etd.model.network2.requests.CheckVersionRequest
import cz.melterel.etd.model.network2.requests.CheckVersionResponse
import cz.melterel.etd.model.network2.requests.ConfirmRequestIS
import cz.melterel.etd.model.network2.requests.ConfirmationRequestHV
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.network2.requests.RequestDataTimetableBody
import cz.melterel.etd.model.network2.requests.RequestFile
import cz.melterel.etd.model.network2.requests.TTPRequest
import cz.melterel.etd.model.openid.ConfigBody
import cz.melterel.etd.model.openid.JwtTokenBody
import cz.melterel.etd.model.openid.TokenRequestBody
import cz.melterel.etd.spo.model.SPOTracklineDTO
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's API (base URL from AppModule.createRetrofit); the session token is added by the OkHttp client. */
interface EvmerioAPI {
    @POST("api/file/version-check")
    suspend fun sendVersionCheck(@Body request: CheckVersionRequest): CheckVersionResponse

    @GET("api/notes/undisplayed")
    suspend fun getNotesToNotDisplay(): UndisplayedNotesResponse

    /**
     * With a Unit result any response body is discarded, though a non-2xx status still throws.
     */
    @POST("api/bug-reports")
    suspend fun sendBugReports(@Body bugReport: BugReportDTO)

    @GET("api/track-section-qualifiers")
    suspend fun getTrackSectionQualifier(): TrackSectionQualifierResponse

    /**
     * id is URL-encoded into {id}; a caller that leaves out download_files still sends
     * download_files=false.
     */
    @GET("api/etcs/{id}")
    suspend fun getEtcsData(@Path("id") id: String, @Query("download_files") download_files: Boolean = false): EtcsHeaderResponse

    @GET("api/spo/tracks")
    suspend fun getTrackList(): List<SPOTracklineDTO>

    /**
     * The day goes as a decimal query value; the result arrives when the Deferred is awaited.
     */
    @GET("api/zob/acquaintance/train")
    fun requestBrakeByTrain(@Query("train_number") trainNumber: Int, @Query("valid_for_day") validForDay: Long): Deferred<ZobAcquaintanceData>

    /**
     * A null name, login or psc is left out of the query string; both day bounds are always sent.
     */
    @GET("api/zob/acquaintance/user")
    fun requestBrakeByUser(
        @Query("name") name: String?,
        @Query("login") login: String?,
        @Query("psc") psc: String?,
        @Query("valid_for_day_from") valid_for_day_from: Long,
        @Query("valid_for_day_to") valid_for_day_to: Long
    ): Deferred<ZobAcquaintanceData>

    @GET("api/jwt/config")
    fun getJwtConfig(): Deferred<ConfigBody>

    /**
     * The token request body goes out through the configured converter, and the Deferred yields
     * the parsed JwtTokenBody.
     */
    @POST("api/jwt/token")
    fun getJwtToken(@Body body: TokenRequestBody): Deferred<JwtTokenBody>

    /**
     * Returns the same TTPFilesResponse type as requestFileTTP, but posts a TTPRequest to the
     * timetable path.
     */
    @POST("api/timetable/ttp")
    suspend fun getLineNamesForFile(@Body request: TTPRequest): TTPFilesResponse

    @POST("api/hv/file/ttp")
    suspend fun requestFileTTP(@Body request: FileRequestHv): TTPFilesResponse

    /**
     * Registration, renewal and removal all post RegistrationRequest and get RegistrationResponse;
     * only the path tells them apart.
     */
    @POST("api/registration")
    fun sendRegistrationAsync(@Body request: RegistrationRequest): Deferred<RegistrationResponse>

    @POST("api/registration/quittance")
    fun sendRegistrationQuittanceAsync(@Body request: RegistrationQuittanceRequest): Deferred<RegistrationQuittanceResponse>

    @POST("api/registration/renew")
    fun sendRenewRegistrationAsync(@Body request: RegistrationRequest): Deferred<RegistrationResponse>

    @POST("api/registration/remove")
    fun sendRemoveRegistrationAsync(@Body request: RegistrationRequest): Deferred<RegistrationResponse>

    @POST("api/quittance")
    fun sendQuittanceAsync(@Body quittance: Quittance): Deferred<QuittanceResponse>

    /**
     * Same body and result type as requestFileEnrichedHV; the path alone selects the plain or the
     * enriched file.
     */
    @POST("api/hv/file")
    suspend fun requestFileHV(@Body request: FileRequestHv): FileResponse

    @POST("api/hv/file/enriched")
    suspend fun requestFileEnrichedHV(@Body request: FileRequestHv): FileResponse

    @POST("api/hv/confirmation")
    suspend fun sendConfirmationRequest(@Body request: ConfirmationRequestHV): Confirmation1Response

    @POST("api/hv/train")
    suspend fun sendDataTrainRequest(@Body request: DataTrainRequest): DataTrainResponse

    @POST("api/hv/timetable")
    suspend fun sendDataTimeTableRequest(@Body request: DataTimeTableRequestHV): DataTimeTableResponse

    @POST("api/is/confirm")
    fun requestConfirmAsync(@Body request: ConfirmRequestIS): Deferred<Confirmation2Response>

    /**
     * A null cookie omits the Cookie header, so the request carries only the headers the client
     * adds.
     */
    @POST("api/is/timetable")
    fun requestDataTimetableISAsync(@Header("Cookie") cookie: String?, @Body request: RequestDataTimetableBody): Deferred<DataTimetableResponseIS>

    @POST("api/is/file/v2")
    fun requestFileAsyncV2(@Body request: RequestFile): Deferred<FileResponseIS>

    /**
     * Same RequestFile and FileResponseIS as requestFileAsyncV2; only the path differs.
     */
    @POST("api/is/file/enhanced/v2")
    fun requestFileEnhancedV2Async(@Body request: RequestFile): Deferred<FileResponseIS>

    /**
     * With Response<Unit>, awaiting yields the status without throwing on a non-2xx code, so the
     * caller must check it.
     */
    @POST("api/quittance/delete")
    fun sendDeleteQuittanceAsync(@Body request: QuittanceDelete): Deferred<Response<Unit>>

    @POST("api/quittance/delete/v2")
    fun sendDeleteQuittance2Async(@Body request: QuittanceDeleteEnhanced): Deferred<Response<Unit>>

    @POST("api/move/v3")
    fun sendMoveV3Async(@Body request: TrainMoveRequest): Deferred<MapResponse>

    @GET("api/station/{id}")
    fun getStationDataAsync(@Path("id") id: String): Deferred<StationDataResponse>

    /**
     * The result is a MutableList, which the caller can change in place.
     */
    @POST("api/trains")
    fun getAllMovesAsync(@Body body: GetAllTrainsBody): Deferred<MutableList<PayloadGetAllTrain>>

    @POST("api/notification/status")
    fun sendUpdateNotificationStatusAsync(@Body request: UpdateNotificationRequest): Deferred<UpdateNotificationResponse>

    /**
     * Every parameter is nullable: a null cookie drops the header and a null value drops its query
     * parameter, so only the filters given reach the server. Train number and day go as strings.
     */
    @GET("api/activation")
    fun requestActivationAsync(
        @Header("Cookie") cookie: String?,
        @Query("pa_ident") paIdent: String?,
        @Query("tr_ident") trIdent: String?,
        @Query("train_number") trainNumber: String?,
        @Query("kind_of_train") kindOfTrain: String?,
        @Query("valid_for_day") validForDay: String?
    ): Deferred<ActivationResponse>

    /**
     * As with the delete calls, only the status comes back through Response<Unit>.
     */
    @POST("api/notification/received")
    fun sendNotificationReceivedAsync(@Body request: NotificationReceivedRequest): Deferred<Response<Unit>>

    @POST("api/driver/registration")
    fun requestRegistrationAsync(@Header("Cookie") cookie: String?, @Body request: RegistrationTrainDriverRequest): Deferred<RegistrationTrainDriverResponse>

    /**
     * DELETE with both ids as query parameters and no body; the Response carries only the status.
     */
    @DELETE("api/driver/registration")
    fun removeTrainDriverRegistrationAsync(
        @Header("Cookie") cookie: String?,
        @Query("train_transport_id") trainTransportId: String,
        @Query("driver_ic") driverIc: String
    ): Deferred<Response<Unit>>

    /**
     * PUT with no body; quiet goes as quiet=true or quiet=false, and unlike its neighbours there
     * is no Cookie parameter.
     */
    @PUT("api/driver/registration/quiet")
    fun sendRegistrationQuiet(
        @Query("train_transport_id") trainTransportId: String,
        @Query("driver_ic") driverIc: String,
        @Query("quiet") quiet: Boolean
    ): Deferred<Response<Unit>>

    @POST("api/notification/quiet")
    fun sendQuiteNotificationAsync(@Body request: QuiteNotificationRequest): Deferred<QuiteNotificationResponse>

    @POST("api/quittance/open")
    fun sendOpenQuittanceAsync(@Body request: OpenQuittanceRequest): Deferred<OpenQuittanceResponse>

    /**
     * vvId fills {id}; the cookie is optional, like the other Cookie parameters.
     */
    @POST("api/vv/{id}/quittance")
    fun sendVVQuittanceAsync(@Path("id") vvId: String, @Header("Cookie") cookie: String?, @Body body: VVQuittanceBodyRequest): Deferred<VVQuittanceResponse>

    @GET("api/zob/{id}")
    fun getZobAsync(@Path("id") zobId: String, @Header("Cookie") cookie: String?): Deferred<ZobAcquaintance>

    /**
     * Acquaintance and quittance for a ZOB take the same body and result type and differ only in
     * path.
     */
    @POST("api/zob/{id}/acquaintance")
    fun sendZobAcquaintanceAsync(@Path("id") zobId: String, @Header("Cookie") cookie: String?, @Body body: ZobQuittanceBodyRequest): Deferred<ZobQuittanceResponse>

    @POST("api/zob/{id}/quittance")
    fun sendZobQuittanceAsync(@Path("id") zobId: String, @Header("Cookie") cookie: String?, @Body body: ZobQuittanceBodyRequest): Deferred<ZobQuittanceResponse>

    /**
     * Sends a NotificationResultRequest and gets the same QuittanceResponse type as
     * sendQuittanceAsync.
     */
    @POST("api/quittance/crossing")
    fun sendCrossingQuittanceAsync(@Body request: NotificationResultRequest): Deferred<QuittanceResponse>

    /**
     * Sits under su/ rather than api/; valid goes as true or false, and all three parameters are
     * required.
     */
    @GET("su/api/v2/train/brake")
    fun requestBrakeAsync(@Query("trIdent") trIdent: String, @Query("valid") valid: Boolean, @Query("driverIC") driverIC: String): Deferred<Brake>

    /**
     * The Long id is written into {id} as a decimal number.
     */
    @GET("su/api/v2/train/brake/item/{id}")
    fun requestBrakeItemAsync(@Path("id") id: Long): Deferred<BrakeItem>

    @GET("su/api/v2/train/statement/item/{id}")
    fun requestGetTrainStatementItemAsync(@Path("id") id: Long): Deferred<TrainStatementItem>

    /**
     * Returns the statement list for a train; the item route above fetches one statement by id.
     */
    @GET("su/api/v2/train/statement")
    fun requestGetTrainStatementAsync(@Query("trIdent") trIdent: String, @Query("valid") valid: Boolean): Deferred<TrainStatementItems>
}
