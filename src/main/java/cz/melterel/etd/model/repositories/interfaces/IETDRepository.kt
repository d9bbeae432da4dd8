/*
 * Declares the backend calls the app makes. Every member is a suspend function except
 * reloadUserObject, so callers run them from a coroutine. Failure reaches callers in different
 * forms, so each call needs its own handling. Some calls wrap their results in NetworkResult,
 * several return nullable values, and the two quittance deletes return Retrofit's Response<Unit>.
 * The rest return a plain response type or Unit.
 */
package cz.melterel.etd.model.repositories.interfaces

import app.spo.model.SpoItem
import acquaintance.ZobAcquaintance
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import cz.melterel.etd.model.database.tables.ZobQuittanceEntity
import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO
import cz.melterel.etd.model.database.tables.NotificationResultRequest
import cz.melterel.etd.model.network.ActivationResponse
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.requests.QuittanceDeleteFile
import cz.melterel.etd.model.network.requests.RequestConfirmationDataIS
import cz.melterel.etd.model.network.requests.bodies.DataTimeTableRequestHV
import cz.melterel.etd.model.network.requests.bodies.DataTrainRequest
import cz.melterel.etd.model.network.response.Confirmation1Response
import cz.melterel.etd.model.network.response.Confirmation2Response
import cz.melterel.etd.model.network.response.DataTimeTableResponse
import cz.melterel.etd.model.network.response.DataTrainResponse
import cz.melterel.etd.model.network.response.EtcsHeaderResponse
import cz.melterel.etd.model.network.response.FileResponse
import cz.melterel.etd.model.network.response.GetAllTrainsResponse
import cz.melterel.etd.model.network.response.MapResponse
import cz.melterel.etd.model.network.response.QuiteNotificationResponse
import cz.melterel.etd.model.network.response.RegistrationResponse
import cz.melterel.etd.model.network.response.RegistrationTrainDriverResponse
import cz.melterel.etd.model.network.response.StationData
import cz.melterel.etd.model.network.response.StationDataResponse
import cz.melterel.etd.model.network.response.UpdateNotificationResponse
import cz.melterel.etd.model.network.response.VVQuittanceResponse
import cz.melterel.etd.model.network.response.ZobQuittanceResponse
import cz.melterel.etd.model.network.response2.Brake
import cz.melterel.etd.model.network.response2.BrakeItem
import cz.melterel.etd.model.network.response2.BrakeItemExtractedData
import cz.melterel.etd.model.network.response2.DataTimetableResponseIS
import cz.melterel.etd.model.network.response2.FileResponseIS
import cz.melterel.etd.model.network.response2.TrainStatementItem
import cz.melterel.etd.model.network.response2.TrainStatementItems
import cz.melterel.etd.model.network2.requests.ConfirmationRequestHV
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart
import cz.melterel.etd.model.openid.ConfigBody
import cz.melterel.etd.model.openid.JwtTokenBody
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity
import retrofit2.Response

/** The backend calls of the app; EVMERIORepository is the bound implementation, ETDRepository wraps it. */
interface IETDRepository {
    /**
     * The hash is passed as a Long and the answer is a bare Boolean, so the result type has no
     * separate error state.
     */
    suspend fun checkIsSameVersionOnServer(filename:String, md5Hash: Long): Boolean
    suspend fun downloadBrakeExtractedData(id: String): List<BrakeItemExtractedData>
    suspend fun downloadTracks(): List<SpoItem>
    suspend fun getNotesToNotDisplay(): List<String>
    suspend fun sendBugReport(bugReportDTO: BugReportDTO): NetworkResult<Unit>
    suspend fun getTrackQualifiers(): List<String>
    /**
     * Metadata and data requests take the same id string and return the same EtcsHeaderResponse
     * type.
     */
    suspend fun downloadETCSMetaData(id:String): EtcsHeaderResponse
    suspend fun downloadETCSData(id:String): EtcsHeaderResponse
    suspend fun getAcquaintanceByTrain(trainNumber: Int, validForDay: Long): ZobAcquaintanceData
    /**
     * getJWTConfig takes no argument, while getJwtToken needs the access token handed in by the
     * caller.
     */
    suspend fun getJWTConfig(): ConfigBody
    suspend fun getJwtToken(_accessToken: String): JwtTokenBody
    /**
     * Unlike getAcquaintanceByTrain, which takes a single validForDay, this call takes a from
     * bound and a to bound, both Long, plus three user identifiers as strings.
     */
    suspend fun getAcquaintanceByUser(name: String, login: String, personalNumberId: String, validForDayFromUnix: Long, validForDayToUnix: Long): ZobAcquaintanceData
    /**
     * All three line-name lookups return a nullable list, so callers must treat null and an empty
     * list as separate outcomes. The V2 pair differ only in request type: TTPRequestFilePart here,
     * FileRequestHv for the HV variant.
     */
    suspend fun getLineNamesForFile(filename: TTPRequestFilePart): List<String>?
    suspend fun getLineNamesForFileV2(filename: TTPRequestFilePart): List<String>?
    suspend fun getLineNamesForHVFileV2(filename: FileRequestHv): List<String>?
    fun reloadUserObject()
    suspend fun sendRecords(records: List<SPORecordEntity>)
    suspend fun forceLoadUserFromDatabase()
    suspend fun loadUserFromDatabase()
    /**
     * Registering, renewing and cancelling take the same five parameters. Cancelling returns
     * nothing, while the other two return a RegistrationResponse.
     */
    suspend fun sendRegistration(train_number: String, pa_ident: String, file_name: String, company: String, onlyWatcher: Boolean): RegistrationResponse
    suspend fun sendRenewRegistration(train_number: String, pa_ident: String, file_name: String, company: String, onlyWatcher: Boolean): RegistrationResponse
    suspend fun sendCancelRegistration(train_number: String, pa_ident: String, file_name: String, company: String, onlyWatcher: Boolean)
    suspend fun sendState(state: Boolean)
    /**
     * isFileEnriched is a nullable Boolean, so true, false and null are three distinct inputs;
     * sendFileOpened takes the same flag.
     */
    suspend fun sendQuittance(id_history: Long, fileName: String, isFileEnriched: Boolean?)
    /**
     * singleFile defaults to true. In Kotlin a default declared on an interface applies to every
     * call through this type, and overriding implementations cannot declare their own.
     */
    suspend fun sendFileRequestToHv(requestFileData: FileRequestHv, singleFile: Boolean = true): NetworkResult<FileResponse>
    suspend fun sendFileRequestToEnrichedHv(requestFileData: FileRequestHv, singleFile: Boolean = true): NetworkResult<FileResponse>
    /**
     * The HV requests in this group return their responses wrapped in NetworkResult.
     */
    suspend fun sendConfirmationRequestHV(confirmationRequestHV: ConfirmationRequestHV): NetworkResult<Confirmation1Response>
    suspend fun sendDataTrainRequest(dataTrainRequest: DataTrainRequest): NetworkResult<DataTrainResponse>
    suspend fun sendDataTimeTableRequest(requestTimetableData: DataTimeTableRequestHV): NetworkResult<DataTimeTableResponse>
    /**
     * In contrast, the IS requests return their response types directly, without a NetworkResult
     * wrapper.
     */
    suspend fun sendConfirmRequestToIS(requestConfirmationData: RequestConfirmationDataIS): Confirmation2Response
    /**
     * Only the non-PDF timetable request takes the isCache flag.
     */
    suspend fun sendISDataTimeTableRequest(pa_ident: String, tr_ident: String, validForDay: Long, isCache: Boolean): DataTimetableResponseIS
    suspend fun sendISDataTimeTableRequestPDF(pa_ident: String, tr_ident: String, validForDay: Long): DataTimetableResponseIS
    /**
     * The plain and enhanced IS file requests take the same five parameters and return
     * FileResponseIS.
     */
    suspend fun sendFileRequestToIS(fileUrl: String,transaction_id: String, trainNumber : Int,validForDate: Long,paIdent: String): FileResponseIS
    suspend fun sendFileRequestEnhancedToIS(fileUrl: String,transaction_id: String, trainNumber : Int,validForDate: Long,paIdent: String): FileResponseIS
    /**
     * Retrofit delivers a non-2xx answer as a Response rather than an exception, so callers of
     * both delete variants must check the response themselves.
     */
    suspend fun sendQuittanceDelete(fileNames: List<String>): Response<Unit>
    suspend fun sendQuittanceDelete2(files: ArrayList<QuittanceDeleteFile>): Response<Unit>
    /**
     * Coordinates come latitude first here. The result is nullable, and tudu is paired with a flag
     * saying whether it is a station value.
     */
    suspend fun sendMove(latitude: Double, longitude: Double, tudu: String, isStationTudu: Boolean,speed: Long): MapResponse?
    suspend fun sendGetAllStationData(): List<StationDataResponse>
    /**
     * Lookup by id returns a list of StationData, whereas sendGetAllStationData returns a list of
     * StationDataResponse.
     */
    suspend fun sendGetStationData(id: String): List<StationData>
    /**
     * Each single-item lookup in this group returns a nullable result.
     */
    suspend fun sendGetTrainStatementItemRequest(id: Long): TrainStatementItem?
    suspend fun sendGetBrakeRequest(itemUUID: String, withJson: Boolean): Brake?
    suspend fun sendGetBrakeItemRequest(id: Long): BrakeItem?
    suspend fun sendGetTrainStatementRequest(id: String, withJson: Boolean): TrainStatementItems?
    suspend fun sendGetAllTrainRequest(): GetAllTrainsResponse
    /**
     * Longitude comes before latitude here, the reverse of sendMove and sendQuiteNotification.
     */
    suspend fun sendUpdateNotificationStatus(lng: Double, lat: Double, notificationEnabled: Boolean): UpdateNotificationResponse
    suspend fun sendActivationGetRequest(trainNumber: Int,validForDay: Long): ActivationResponse
    suspend fun sendNotificationReceived(id: Int,date: Long)
    /**
     * isD3 is the only option on driver registration, and removal takes just the tr_ident.
     */
    suspend fun sendRegistrationTrainDriver(tr_ident: String,isD3: Boolean): RegistrationTrainDriverResponse
    suspend fun sendRemoveRegistrationTrainDriver(tr_ident: String)
    /**
     * The quiet flag is keyed by a trainTransportId string, not by a train number.
     */
    suspend fun sendRegistrationQuiet(trainTransportId: String, quiet: Boolean)
    suspend fun sendQuiteNotification(latitude: Double, longitude: Double): QuiteNotificationResponse
    /**
     * fileVersion is nullable as well as isFileEnriched.
     */
    suspend fun sendFileOpened(file: String, isFileEnriched: Boolean?, fileVersion: Long?)
    /**
     * VV and Zob calls address items by Long ids. sendZobAcquaintance also takes a Long time, and
     * getZobAcquaintance may return null.
     */
    suspend fun sendVVQuittance(vvId: Long): VVQuittanceResponse
    suspend fun sendZobAcquaintance(zobId: Long, time: Long)
    suspend fun sendZobQuittance(zobId: Long): ZobQuittanceResponse
    suspend fun getZobAcquaintance(zobId: Long): ZobAcquaintance?
    suspend fun submitZobAcknowledgment(quittances: List<ZobQuittanceEntity>, saveOffline: Boolean = false): Boolean
    suspend fun sendCrossingQuittance(request: NotificationResultRequest)
}
