/*
 * Implements IETDRepository on top of the EvmerioAPI service, turning the app's calls into server
 * requests that carry the driver's identity and the current registration key. Most request methods
 * first call loadUserFromDatabase, which builds the shared userDataObject from the first row of
 * userDao when needed, then switch to Dispatchers.IO, build a body (often through RequestFactory
 * and RequestValidator), await the response and log it. The registration key lives in
 * registrationKeyHolder: sendRegistration stores the key the server returns, and move,
 * quiet-notification, renew and cancel requests send the stored key back. Failures reach callers
 * in three ways: thrown exceptions on bad response codes, NetworkResult values from safeApiCall,
 * or quiet defaults such as empty lists and null. lastMoveSend and reloadUser are mutable fields
 * shared by all calls on one instance.
 */
package cz.melterel.etd.model.repositories

import android.os.Build
// the split-out requests (EVMERIORepositoryFetch*.kt), which the members of the same name would shadow
import cz.melterel.etd.model.repositories.sendGetBrakeRequest as fetchBrake
import cz.melterel.etd.model.repositories.sendGetTrainStatementRequest as fetchTrainStatements
import acquaintance.ZobAcquaintance
import android.util.Log
import cz.melterel.etd.model.database.tables.ZobQuittanceEntity
import app.gps2.RegistrationKeyStore
import app.spo.model.SpoItem
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO
import cz.melterel.etd.model.UserDataObject
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.tables.NotificationResultRequest
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.ActivationResponse
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.api.EvmerioAPI
import cz.melterel.etd.model.network.requests.QuittanceDelete
import cz.melterel.etd.model.network.requests.QuittanceDeleteEnhanced
import cz.melterel.etd.model.network.requests.QuittanceDeleteFile
import cz.melterel.etd.model.network.requests.RequestConfirmationDataIS
import cz.melterel.etd.model.network.requests.RequestFactory
import cz.melterel.etd.model.network.requests.bodies.DataTimeTableRequestHV
import cz.melterel.etd.model.network.requests.bodies.DataTrainRequest
import cz.melterel.etd.model.network.requests.bodies.Quittance
import cz.melterel.etd.model.network.response.Confirmation1Response
import cz.melterel.etd.model.network.response.Confirmation2Response
import cz.melterel.etd.model.network.response.DataTimeTableResponse
import cz.melterel.etd.model.repositories.sendGetTrainStatementItemRequest as fetchTrainStatementItem
import cz.melterel.etd.model.network.response.DataTrainResponse
import cz.melterel.etd.model.network.response.EtcsHeaderResponse
import cz.melterel.etd.model.network.response.FileResponse
import cz.melterel.etd.model.network.response.GetAllTrainsBody
import cz.melterel.etd.model.network.response.GetAllTrainsResponse
import cz.melterel.etd.model.network.response.MapResponse
import cz.melterel.etd.model.network.response.NotificationReceivedRequest
import cz.melterel.etd.model.network.response.OpenQuittanceRequest
import cz.melterel.etd.model.network.response.QuiteNotificationRequest
import cz.melterel.etd.model.network.response.QuiteNotificationResponse
import cz.melterel.etd.model.network.response.RegistrationQuittanceRequest
import cz.melterel.etd.model.network.response.RegistrationRequest
import cz.melterel.etd.model.network.response.RegistrationResponse
import cz.melterel.etd.model.network.response.RegistrationTrainDriverResponse
import cz.melterel.etd.model.network.response.StationData
import cz.melterel.etd.model.network.response.StationDataResponse
import cz.melterel.etd.model.network.response.TrainMoveRequest
import cz.melterel.etd.model.network.response.UpdateNotificationRequest
import cz.melterel.etd.model.network.response.UpdateNotificationResponse
import cz.melterel.etd.model.network.response.UpdateStateRequest
import cz.melterel.etd.model.network.response.VVQuittanceBodyRequest
import cz.melterel.etd.model.network.response.VVQuittanceResponse
import cz.melterel.etd.model.network.response.ZobQuittanceBodyRequest
import cz.melterel.etd.model.network.response.ZobQuittanceResponse
import cz.melterel.etd.model.network.response2.Brake
import cz.melterel.etd.model.network.response2.BrakeItem
import cz.melterel.etd.model.network.response2.BrakeItemExtractedData
import cz.melterel.etd.model.network.response2.DataTimetableResponseIS
import cz.melterel.etd.model.network.response2.FileResponseIS
import cz.melterel.etd.model.network.response2.TrainStatementItem
import cz.melterel.etd.model.network.response2.TrainStatementItems
import cz.melterel.etd.model.network.validator.RequestValidator
import cz.melterel.etd.model.network2.requests.CheckVersionRequest
import cz.melterel.etd.model.network2.requests.ConfirmRequestIS
import cz.melterel.etd.model.network2.requests.ConfirmationRequestHV
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.network2.requests.RequestDataTimetableBody
import cz.melterel.etd.model.network2.requests.RequestFile
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart
import cz.melterel.etd.model.openid.ConfigBody
import cz.melterel.etd.model.openid.JwtTokenBody
import cz.melterel.etd.model.openid.TokenRequestBody
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity
import cz.melterel.etd.spo.model.toSpoItem
import exceptions.ApiException
import exceptions.EmptyDriverIcException
import exceptions.ValidationException
import textutil.toLogValue
import textutil.toRequestValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The three dependencies are held for the repository's lifetime; userDao is a var, so a reload
 * that runs later reads from whichever DAO is set at that time.
 */
class EVMERIORepository(
    val apiService: EvmerioAPI,
    var userDao: UserDao,
    val registrationKeyHolder: RegistrationKeyStore
) : IETDRepository {

    /**
     * Epoch milliseconds of the last move request handed to the API; 0 means none has been sent
     * yet, which checkSendTime treats as permission to send.
     */
    private var lastMoveSend : Long = 0
    var test = ""
    /**
     * Logs identity hashes of the repository and each dependency, so log output shows whether
     * several instances or shared dependencies are in play.
     */
    init {
        Log.d("ETDRepository", "is init- ${System.identityHashCode(this)} - ${System.identityHashCode(userDao)} - ${System.identityHashCode(registrationKeyHolder)} - ${System.identityHashCode(apiService)}")
    }
    /**
     * Every message goes through Logger.i under the fixed tag EVMERIO_REPOSITORY; internal
     * visibility lets other code in the same module log under this tag too.
     */
    internal fun log(msg:String)
    {
        Logger.i("EVMERIO_REPOSITORY",msg)
    }
    /**
     * Returns true only when the version check answers with code 200, which the logs treat as "no
     * download needed"; any other code or any exception (network, parsing) falls through to false,
     * so callers go on to download the file.
     */
    override suspend fun checkIsSameVersionOnServer(filename:String, md5Hash: Long): Boolean {
        try {
            val response = apiService.sendVersionCheck(CheckVersionRequest(filename, md5Hash))
            log("checkIsSameVersionOnServer return with code : ${response.code}")
            if (response.code == 200) {
                log("checkIsSameVersionOnServer returning true no download needed")
                return true
            }
        }
        catch(e: Exception)
        {
            log("checkIsSameVersionOnServer exception: ${e.message}")
        }
        log("checkIsSameVersionOnServer returning false - file will be downloaded")
        return false
    }

    override suspend fun downloadBrakeExtractedData(id: String): List<BrakeItemExtractedData>
    {
        return listOf(BrakeItemExtractedData(110,160,"456321564"))
    }
    /**
     * Each server track record is converted with toSpoItem; any failure yields an empty list, so
     * callers see an error the same way as a server with no tracks.
     */
    override suspend fun downloadTracks(): List<SpoItem>
    {
        return try {
            apiService.getTrackList().map { it.toSpoItem() }
        } catch (e: Exception) {
            emptyList()
        }
    }
    /**
     * Returns the server's undisplayedNotes list; on any exception the empty list looks to callers
     * like there being no notes to hide.
     */
    override suspend fun getNotesToNotDisplay(): List<String> {
        return try
        {
            apiService.getNotesToNotDisplay().undisplayedNotes
        }
        catch (e: Exception)
        {
            emptyList()
        }
    }

    /**
     * Both catch branches build the same Failure text from the exception message; the log line
     * runs only after the upload returned, so it appears only on success, and Success carries Unit
     * because there is no payload.
     */
    override suspend fun sendBugReport(bugReportDTO: BugReportDTO): NetworkResult<Unit> {
        return try
        {
            apiService.sendBugReports(bugReportDTO)
            log("sendBugReport  called${bugReportDTO.email}")
            NetworkResult.Success(Unit)
        } catch (e: HttpException)
        {
            NetworkResult.Failure(errorMessage = "Chyba: ${e.message}")
        }
        catch (e: Exception)
        {
            NetworkResult.Failure(errorMessage = "Chyba: ${e.message}")
        }
    }

    /**
     * Same pattern as the track list: the qualifier list on success, an empty list on any
     * exception.
     */
    override suspend fun getTrackQualifiers(): List<String>
    {
        return try {
            apiService.getTrackSectionQualifier().trackSectionQualifier
        }
        catch (e: Exception)
        {
            emptyList()
        }
    }

    /**
     * Metadata and full data hit the same endpoint; only downloadETCSData passes download_files =
     * true, so this call uses the API's default for that parameter. Errors are not caught in
     * either.
     */
    override suspend fun downloadETCSMetaData(id:String): EtcsHeaderResponse
    {
        return apiService.getEtcsData(id)
    }

    override suspend fun downloadETCSData(id:String): EtcsHeaderResponse
    {
        return apiService.getEtcsData(id, download_files = true)
    }
    /**
     * Awaits the deferred call without a catch, so network or HTTP errors propagate to the caller.
     */
    override suspend fun getAcquaintanceByTrain(trainNumber: Int, validForDay: Long): ZobAcquaintanceData
    {
        return apiService.requestBrakeByTrain(trainNumber, validForDay).await()
    }

    /**
     * Runs on Dispatchers.IO and loads the user data before the config request; exceptions from
     * either step propagate.
     */
    override suspend fun getJWTConfig(): ConfigBody = withContext(Dispatchers.IO) {
        loadUserFromDatabase()
        apiService.getJwtConfig().await()
    }

    /**
     * Wraps the access token in TokenRequestBody under its access field and returns the body of
     * the token exchange; errors propagate.
     */
    override suspend fun getJwtToken(_accessToken: String): JwtTokenBody {
        val tokenRequestBody = TokenRequestBody(
            access = _accessToken
        )
        return apiService.getJwtToken(tokenRequestBody).await()
    }

    override suspend fun getAcquaintanceByUser(
        name: String,
        login: String,
        personalNumberId: String,
        validForDayFromUnix: Long,
        validForDayToUnix: Long
    ): ZobAcquaintanceData
    {
        // Each field is trimmed before toRequestValue, so " abc " and "abc" produce the same
        // request value.
        val enteredName = name.trim().toRequestValue()
        val loginName = login.trim().toRequestValue()
        // personal number id is sent in lowercase
        val enteredPersonalNumberId = personalNumberId.trim().lowercase(Locale.ROOT).toRequestValue()
        // The personal number travels in the psc parameter, and the from/to values bound the
        // validity range exactly as the caller passed them.
        val response = apiService.requestBrakeByUser(
            name = enteredName,
            login = loginName,
            psc = enteredPersonalNumberId,
            valid_for_day_from = validForDayFromUnix,
            valid_for_day_to = validForDayToUnix
        ).await()

        return response
    }
    /**
     * Builds the TTP request from the loaded user and the file part and returns the file's line
     * names with duplicates removed (distinct keeps first-occurrence order). Any failure gives
     * null, including reading userDataObject when no user was ever loaded, since that read throws
     * inside the try.
     */
    override suspend fun getLineNamesForFile(filename: TTPRequestFilePart): List<String>?
    {
        return try
        {
            loadUserFromDatabase()
            val requestData = RequestFactory.getTTPRequest(userDataObject, filename)
            log("getLineNamesForFile called with filename: $requestData")
            val response = apiService.getLineNamesForFile(requestData)
            response.payload.ttpFiles?.distinct()
        } catch (e: Exception) {
            log("getLineNamesForFile failed: ${e.message}")
            null
        }
    }

    /**
     * Same request and error handling as getLineNamesForFile, but ttpFiles is returned as the
     * server sent it, duplicates included.
     */
    override suspend fun getLineNamesForFileV2(filename: TTPRequestFilePart): List<String>?
    {
        return try
        {
            loadUserFromDatabase()
            val requestData = RequestFactory.getTTPRequest(userDataObject, filename)
            log("getLineNamesForFile called with filename: $requestData")
            val response = apiService.getLineNamesForFile(requestData)
            response.payload.ttpFiles
        } catch (e: Exception) {
            log("getLineNamesForFile failed: ${e.message}")
            null
        }
    }
    /**
     * Sends the HV file request exactly as given, with no user data loaded, and returns its
     * ttpFiles; any failure gives null.
     */
    override suspend fun getLineNamesForHVFileV2(filename: FileRequestHv): List<String>?
    {
        return try
        {
            log("getLineNamesForFile called with filename: ${filename.file_name}")
            val response = apiService.requestFileTTP(filename)
            response.payload.ttpFiles
        } catch (e: Exception) {
            log("getLineNamesForFile failed: ${e.message}")
            null
        }
    }
    /**
     * Shared request identity built from the first stored user; being lateinit, reading it before
     * a successful load throws, which is why several methods check isInitialized right after
     * loading.
     */
    lateinit var userDataObject: UserDataObject
    /**
     * Forces the next loadUserFromDatabase to rebuild userDataObject; it is cleared only after a
     * rebuild, so with an empty user table it stays set and every later call retries the query.
     */
    private var reloadUser: Boolean = false
    /**
     * Only raises the flag; nothing is read from the database until the next request calls
     * loadUserFromDatabase.
     */
    override fun reloadUserObject() {
        Logger.i("ETDRepository","reloadUserObject called")
        reloadUser = true
    }
    override suspend fun sendRecords(records: List<SPORecordEntity>) {
    }

    /**
     * Rebuilds userDataObject unconditionally from the first user and leaves reloadUser untouched;
     * with no users the previous object, or the uninitialized state, remains. A null or empty
     * tabletNumber falls back to Build.MODEL as the device number, other null fields become empty
     * strings, and firebaseToken is passed on as is, null included.
     */
    override suspend fun forceLoadUserFromDatabase() {
        val users = userDao.getAllUsers()
        if (users.isNotEmpty()) {
            val user = users[0]
            var deviceNumber = user.tabletNumber
            if (deviceNumber.isNullOrEmpty()) deviceNumber = Build.MODEL
            userDataObject = UserDataObject(user.token ?: "", user.jmenoId ?: "", deviceNumber
                ?: "", user.sapid ?: "", user.firebaseToken)
        }
    }
    /**
     * Reloads only when a reload was requested, nothing is loaded yet or dataOk fails on the
     * current object; otherwise it returns without touching the database, so callers run it before
     * every request.
     */
    override suspend fun loadUserFromDatabase() {
        // The isInitialized test must come before dataOk so the lateinit property is never read
        // while unset; a set reloadUser short-circuits both.
        if (reloadUser || !this::userDataObject.isInitialized || !userDataObject.dataOk()) {
            Logger.i("ETDRepository","data for requests not filled relading user from database")
            // With an empty user table nothing changes and nothing is thrown here; callers that
            // need the user either check isInitialized or fail on their first read of
            // userDataObject.
            val users = userDao.getAllUsers()
            if (users.isNotEmpty()) {
                val user = users[0]
                var deviceNumber = user.tabletNumber
                if (deviceNumber.isNullOrEmpty()) deviceNumber = Build.MODEL
                userDataObject = UserDataObject(user.token ?: "", user.jmenoId ?: "", deviceNumber
                    ?: "", user.sapid ?: "", user.firebaseToken)
                reloadUser = false
                Logger.i("ETDRepository","userDataObject name ${userDataObject.driverIc}")
            }
        }
    }

    /**
     * Needs a loaded user and a non-empty Firebase token, else throws before any network call. A
     * 400 code raises ValidationException; any other code is returned to the caller. A
     * registrationKey in the response replaces the stored key and is at once acknowledged with a
     * registration quittance whose result is only logged.
     */
    override suspend fun sendRegistration(train_number: String, pa_ident: String, file_name: String, company: String, onlyWatcher: Boolean): RegistrationResponse {

        return withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            if (!this@EVMERIORepository::userDataObject.isInitialized) {
                throw Exception("userDataObject is not initialized ")
            }

            val firebaseToken = userDataObject.firebaseToken
            if (firebaseToken.isNullOrEmpty()) {
                throw Exception("Firebasetoken not found")
            }
            // The key is logged through toLogValue, not as its raw value.
            Logger.i("regKeyHolder","sending with key: ${registrationKeyHolder.registrationKey.toLogValue()}")
            log("Sending reqistration request")
            // The body carries the key stored before this call; the response may replace it below.
            val request = RegistrationRequest(
                userDataObject.driverIc,
                firebaseToken,
                userDataObject.deviceSn,
                train_number,pa_ident,file_name,company,onlyWatcher,registrationKeyHolder.registrationKey)
            val response = apiService.sendRegistrationAsync(request).await()
            if (response.code == 400) {
                throw ValidationException("Request code:  ${response.code}")
            }
            // A null key in the response keeps the stored key and sends no quittance.
            response.registrationKey?.let {
                // The new key is stored before the quittance is sent, so if the quittance throws,
                // later move and notification requests already use the new key.
                registrationKeyHolder.registrationKey = it
                val quittanceRequest = RegistrationQuittanceRequest(
                    userDataObject.driverIc,
                    it
                )
                log("Sending quittance with registration key")
                val quit = apiService.sendRegistrationQuittanceAsync(quittanceRequest).await()
                log("Sending quittance result: $quit")
            }
            return@withContext response
        }
    }
    /**
     * Same preconditions and body as sendRegistration, sent to the renew endpoint; a key in the
     * response is not stored here and no quittance follows. A 400 raises ValidationException,
     * other codes are returned.
     */
    override suspend fun sendRenewRegistration(train_number: String, pa_ident: String, file_name: String, company: String, onlyWatcher: Boolean): RegistrationResponse
    {
        return withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            if (!this@EVMERIORepository::userDataObject.isInitialized) {
                throw Exception("userDataObject is not initialized ")
            }

            val firebaseToken = userDataObject.firebaseToken
            if (firebaseToken.isNullOrEmpty()) {
                throw Exception("Firebase token not found")
            }
            log("Sending renew registration")
            val request = RegistrationRequest(
                userDataObject.driverIc,
                firebaseToken,
                userDataObject.deviceSn,
                train_number,pa_ident,file_name,company,onlyWatcher,registrationKeyHolder.registrationKey)
            val response = apiService.sendRenewRegistrationAsync(request).await()
            if (response.code == 400) {
                throw ValidationException("Request code:  ${response.code}")
            }
            return@withContext response
        }
    }
    /**
     * Same preconditions and body again, sent to the remove endpoint; unlike register and renew,
     * every code other than 200 throws a plain Exception, and the stored registration key is kept
     * after a successful cancel.
     */
    override suspend fun sendCancelRegistration(train_number: String, pa_ident: String, file_name: String, company: String, onlyWatcher: Boolean)
    {
        withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            if (!this@EVMERIORepository::userDataObject.isInitialized) {
                throw Exception("userDataObject is not initialized ")
            }
            val firebaseToken = userDataObject.firebaseToken
            if (firebaseToken.isNullOrEmpty()) {
                throw Exception("Firebase token not found")
            }
            log("Sending cancel registration")
            val request = RegistrationRequest(
                userDataObject.driverIc,
                firebaseToken,
                userDataObject.deviceSn,
                train_number,pa_ident,file_name,company,onlyWatcher,registrationKeyHolder.registrationKey)
            val response = apiService.sendRemoveRegistrationAsync(request).await()
            if (response.code != 200) {
                throw Exception("Request code:  ${response.code}")
            }
        }
    }

    override suspend fun sendState(state: Boolean)
    {
        withContext(Dispatchers.IO)
        {
            try {
                loadUserFromDatabase()
                val state = UpdateStateRequest(
                    userDataObject.driverIc,
                    state
                )
                log("sending state $state")
            }
            catch (e: Exception)
            {
                log("Send state failed: ${e.message}")
            }
        }
    }
    /**
     * The quittance is built by RequestFactory with a null isFileEnriched treated as false, then
     * validated before sending; validation and network errors propagate, and the response is only
     * logged.
     */
    override suspend fun sendQuittance(id_history: Long, fileName: String, isFileEnriched: Boolean?) {
        withContext(Dispatchers.IO)
        {
            log("Sending Quittance")
            loadUserFromDatabase()
            val quittEtd = RequestFactory.getQuittanceRequest(userDataObject,fileName,id_history,isFileEnriched ?: false)
            RequestValidator.validateRequest(quittEtd)
            log("Request = $quittEtd")
            // The cast expects the factory to have put a Quittance in body; any other body type
            // throws ClassCastException here.
            val response = apiService.sendQuittanceAsync(quittEtd.body as Quittance).await()
            log("Response = $response")

        }
    }

    /**
     * Errors come back as NetworkResult.Failure through safeApiCall instead of being thrown.
     */
    override suspend fun sendFileRequestToHv(requestFileData: FileRequestHv, singleFile: Boolean): NetworkResult<FileResponse>
    {
        return safeApiCall {
            apiService.requestFileHV(requestFileData)
        }
    }
    /**
     * Enriched variant of the HV file request, with the same error mapping through safeApiCall.
     */
    override suspend fun sendFileRequestToEnrichedHv(requestFileData: FileRequestHv, singleFile: Boolean): NetworkResult<FileResponse>
    {
        return safeApiCall {
            apiService.requestFileEnrichedHV(requestFileData)
        }
    }
    /**
     * The HV confirmation body is sent unchanged and no user data is loaded; failures are mapped
     * by safeApiCall.
     */
    override suspend fun sendConfirmationRequestHV(
        confirmationRequestHV: ConfirmationRequestHV
    ): NetworkResult<Confirmation1Response> {
        return safeApiCall {
            log("sendDataTrainRequest called ")
            apiService.sendConfirmationRequest(confirmationRequestHV)
        }
    }
    /**
     * The train data body is sent as given; the result or failure is wrapped by safeApiCall.
     */
    override suspend fun sendDataTrainRequest(
        dataTrainRequest: DataTrainRequest
    ): NetworkResult<DataTrainResponse> {
        return safeApiCall {
            log("sendDataTrainRequest called ")
            apiService.sendDataTrainRequest(dataTrainRequest)
        }
    }
    /**
     * The HV timetable body is sent as given, with the same safeApiCall wrapping.
     */
    override suspend fun sendDataTimeTableRequest(
        requestTimetableData: DataTimeTableRequestHV
    ): NetworkResult<DataTimeTableResponse> {
        return safeApiCall {
            apiService.sendDataTimeTableRequest(requestTimetableData)
        }
    }


    /**
     * Any returned value becomes Success. An HttpException with code 401 becomes
     * Failure("UNAUTHORIZED"), a fixed string callers can match to detect lost authorization;
     * other HTTP codes carry the exception message, and any other exception its message or
     * "Unknown error". It runs in the caller's coroutine context without switching dispatchers.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): NetworkResult<T> {
        return try {
            val response = apiCall()
            NetworkResult.Success(response)
        } catch (e: HttpException) {
            log("HttpException ${e.message()}")
            if (e.code() == 401) NetworkResult.Failure(errorMessage = "UNAUTHORIZED")
            else NetworkResult.Failure(errorMessage = e.message())
           }
        catch (e: Exception) {
            log("Exception ${e.message}")
            NetworkResult.Failure(errorMessage = e.message ?: "Unknown error")
        }
    }
        /**
         * Builds the IS confirmation from user data and validates it before awaiting the response,
         * which is returned unchanged; validation and network errors propagate.
         */
        override suspend fun sendConfirmRequestToIS(requestConfirmationData: RequestConfirmationDataIS): Confirmation2Response {
            return withContext(Dispatchers.IO) {
                log("Sending ConfirmRequest to IS")
                loadUserFromDatabase()
                val confirmEtd = RequestFactory.getConfirmRequest(userDataObject,requestConfirmationData)
                RequestValidator.validateRequest(confirmEtd)
                log("Request = $confirmEtd")
                val response = apiService.requestConfirmAsync(confirmEtd.body as ConfirmRequestIS).await()
                log("Response = $response")
                response
            }
        }

        /**
         * isCache is handed to RequestFactory, which shapes the XML timetable request; the
         * response is returned unchanged and errors propagate.
         */
        override suspend fun sendISDataTimeTableRequest(
            pa_ident: String,
            tr_ident: String,
            validForDay: Long,
            isCache: Boolean
        ): DataTimetableResponseIS {
            return withContext(Dispatchers.IO) {
                log("Sending DataTimeTableRequest for XML to IS")
                loadUserFromDatabase()
                val timeTableEtd = RequestFactory.getISDataTimeTableXMLRequest(userDataObject,pa_ident,tr_ident,validForDay,isCache)
                log("Request = $timeTableEtd")
                val response = apiService.requestDataTimetableISAsync(null,timeTableEtd.body as RequestDataTimetableBody).await()
                log("Response = $response")
                response
            }
        }
        /**
         * Same path as the XML request but through the PDF factory method; both go to
         * requestDataTimetableISAsync and share the DataTimetableResponseIS type.
         */
        override suspend fun sendISDataTimeTableRequestPDF(
            pa_ident: String,
            tr_ident: String,
            validForDay: Long
        ): DataTimetableResponseIS {
            return withContext(Dispatchers.IO) {
                log("Sending DataTimeTableRequest for PDF to IS")
                loadUserFromDatabase()
                val timeTableEtd = RequestFactory.getISDataTimeTablePDFRequest(userDataObject,pa_ident,tr_ident,validForDay)
                log("Request = $timeTableEtd")
                val response = apiService.requestDataTimetableISAsync(null,timeTableEtd.body as RequestDataTimetableBody).await()
                log("Response = $response")
                response
            }
        }
        /**
         * Builds and validates the IS file request from the URL, transaction id, train number,
         * validity date and PA identifier; the request is logged under the ETD_REPOSITORY tag
         * instead of through log.
         */
        override suspend fun sendFileRequestToIS(fileUrl: String,transaction_id: String, trainNumber : Int,validForDate: Long,paIdent: String): FileResponseIS {
            return withContext(Dispatchers.IO) {
                log("Sending FileRequest to IS")
                loadUserFromDatabase()
                val fileEtd = RequestFactory.getFileRequestToIS(userDataObject,fileUrl,transaction_id,trainNumber,validForDate,paIdent)
                RequestValidator.validateRequest(fileEtd)
                Logger.i("ETD_REPOSITORY","Request = $fileEtd")
                val response = apiService.requestFileAsyncV2(fileEtd.body as RequestFile).await()
                log("Response = $response")
                response
            }
        }
    /**
     * Uses the same factory and validation as sendFileRequestToIS; only the endpoint differs.
     */
    override suspend fun sendFileRequestEnhancedToIS(fileUrl: String,transaction_id: String, trainNumber : Int,validForDate: Long,paIdent: String): FileResponseIS {
        return withContext(Dispatchers.IO) {
            log("Sending FileRequestEnhancedToIS to IS")
            loadUserFromDatabase()
            val fileEtd = RequestFactory.getFileRequestToIS(userDataObject,fileUrl,transaction_id,trainNumber,validForDate,paIdent)
            RequestValidator.validateRequest(fileEtd)
            Logger.i("ETD_REPOSITORY","Request = $fileEtd")
            val response = apiService.requestFileEnhancedV2Async(fileEtd.body as RequestFile).await()
            log("Response = $response")
            response
        }
    }
        /**
         * The Retrofit Response is returned as is and its code is not inspected here, so callers
         * must check whether the deletion succeeded.
         */
        override suspend fun sendQuittanceDelete(fileNames: List<String>): Response<Unit> {
            return withContext(Dispatchers.IO) {
                log("Sending Quittance delete - number of files: $fileNames")
                loadUserFromDatabase()
                val quittEtd = RequestFactory.getQuittanceDeleteRequest(userDataObject,fileNames)
                log("Request = $quittEtd")
                val response = apiService.sendDeleteQuittanceAsync(quittEtd.body as QuittanceDelete).await()
                log("Quittance delete response: $response")
                response
            }
        }
    /**
     * Variant taking QuittanceDeleteFile entries, built with
     * getQuittanceDeleteRequestWithEnhanced; the response is likewise returned unchecked.
     */
    override suspend fun sendQuittanceDelete2(files: ArrayList<QuittanceDeleteFile>): Response<Unit> {
        return withContext(Dispatchers.IO) {
            log("Sending Quittance delete - number of files: ${files.size}")
            loadUserFromDatabase()
            val quittEtd = RequestFactory.getQuittanceDeleteRequestWithEnhanced(userDataObject,files)
            log("Request = $quittEtd")
            val response = apiService.sendDeleteQuittance2Async(quittEtd.body as QuittanceDeleteEnhanced).await()
            log("Quittance delete response: $response")
            response
        }
    }
        /**
         * Returns null without sending when checkSendTime rejects the call or tudu is empty; both
         * checks run before the user is loaded, so dropped calls touch no database. A 200 response
         * is returned, 400 raises ApiException("Kod: 400"), any other code a plain Exception.
         */
        override suspend fun sendMove(latitude: Double, longitude: Double, tudu: String, isStationTudu: Boolean,speed: Long): MapResponse? {
            return withContext(Dispatchers.IO)
            {
                    log("Sending move request for position: $latitude : $longitude TUDU: ${tudu} isStationTudu: $isStationTudu speed: $speed")
                if(!checkSendTime())
                {
                    log("Last request was send before 1500ms - cancelling sending")
                    return@withContext null
                }
                if (tudu.isEmpty())
                {
                    log("tudu is empty - cancelling sending")
                    return@withContext null
                }
                loadUserFromDatabase()
                val move = TrainMoveRequest(
                    userDataObject.driverIc,
                    longitude,
                    latitude,
                    registrationKeyHolder.registrationKey,isStationTudu,tudu,speed)
                // Stamped before awaiting, so a request that throws still throttles the next move.
                lastMoveSend = System.currentTimeMillis()
                val response = apiService.sendMoveV3Async(move).await()
                log("Move response $response")
                if (response.code != 200) {
                    if(response.code == 400)
                    {
                        throw ApiException("Kod: 400")
                    }
                    throw Exception("Request failed code: ${response.code}")
                }
                response
            }
        }


    /**
     * True when no move was sent yet or at least 500 ms have passed: with the last send at 10_000,
     * now 10_400 gives 10_000 <= 9_900, false, so the move is dropped; at 10_500 it gives 10_000
     * <= 10_000, true.
     */
    private fun checkSendTime(): Boolean {
        if (lastMoveSend == 0.toLong())
            return true
        val current = System.currentTimeMillis()
        return (lastMoveSend <= current-500.toLong())
    }
    
        // no station data is requested from the server, the list is always empty
        override suspend fun sendGetAllStationData(): List<StationDataResponse> {
            // Still loads the user and throws when none is stored, so it fails the same way as the
            // other station calls.
            return withContext(Dispatchers.IO)
            {
                loadUserFromDatabase()
                if (!this@EVMERIORepository::userDataObject.isInitialized) {
                    throw Exception("userDataObject is not initialized ")
                }
                return@withContext emptyList()
            }
        }
        // gets info by station ID
        override suspend fun sendGetStationData(id: String): List<StationData>
        {
            return withContext(Dispatchers.IO)
            {
                loadUserFromDatabase()
                if (!this@EVMERIORepository::userDataObject.isInitialized) {
                    throw Exception("userDataObject is not initialized ")
                }
                val response = apiService.getStationDataAsync(id).await()
                // A response without stationData becomes an empty list, so callers never receive
                // null.
                return@withContext response.stationData ?: emptyList()
            }
        }

    override suspend fun sendGetTrainStatementItemRequest(id: Long): TrainStatementItem? {
        return fetchTrainStatementItem(id)
    }

    override suspend fun sendGetBrakeRequest(itemUUID: String, withJson: Boolean): Brake? {
        return fetchBrake(itemUUID, withJson)
    }

    override suspend fun sendGetBrakeItemRequest(id: Long): BrakeItem? {
        return null
    }

    override suspend fun sendGetTrainStatementRequest(
        id: String,
        withJson: Boolean): TrainStatementItems? {
        return fetchTrainStatements(id, withJson)
    }

        /**
         * Requires a loaded user; its driverIc is the only body field, and the returned trains are
         * wrapped in GetAllTrainsResponse.
         */
        override suspend fun sendGetAllTrainRequest(): GetAllTrainsResponse {
            return withContext(Dispatchers.IO)
            {
                loadUserFromDatabase()
                if (!this@EVMERIORepository::userDataObject.isInitialized) {
                    throw Exception("userDataObject is not initialized ")
                }
                log("Sending getAllTrainsRequest")
                val trains = apiService.getAllMovesAsync(GetAllTrainsBody(userDataObject.driverIc)).await()
                log("Response: $trains")
                return@withContext GetAllTrainsResponse(trains)
            }
        }

    /**
     * Sends position and the notification flag with driverIc; note the constructor takes longitude
     * before latitude. 200 returns the response, 400 raises ApiException, any other code a plain
     * Exception.
     */
    override suspend fun sendUpdateNotificationStatus(
        lng: Double,
        lat: Double,
        notificationEnabled: Boolean
    ): UpdateNotificationResponse {
        return withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            if (!this@EVMERIORepository::userDataObject.isInitialized) {
                throw Exception("userDataObject is not initialized ")
            }
            log("Sending update notification status")
            val response = apiService.sendUpdateNotificationStatusAsync(UpdateNotificationRequest(userDataObject.driverIc, lng, lat, notificationEnabled)).await()
            if (response.code == 200) {
                log("update notifcation response: 200 - ok")
            } else if (response.code == 400) {
                throw ApiException("Kod: 400")
            } else {
                throw Exception("Request failed code: ${response.code}")
            }
            return@withContext response
        }
    }
    /**
     * Only the train number, as text, and the validity day formatted by formatIsoDate are set; the
     * other filter arguments go as null. The response is returned without a code check.
     */
    override suspend fun sendActivationGetRequest(trainNumber: Int,validForDay: Long): ActivationResponse {
        return withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            log("Sending data get activation request for: $trainNumber with validForDay: ${formatIsoDate(validForDay)}")
            val trains = apiService.requestActivationAsync(null,null,null,trainNumber.toString(),null,formatIsoDate(validForDay)).await()
            log("Response = 200 number of activations: ${trains.activations.size}")
            return@withContext trains
        }
    }
    override suspend fun sendNotificationReceived(id: Int,date: Long) {
        withContext(Dispatchers.IO)
        {
            log("Sending notification received request")
            loadUserFromDatabase()
            // Formats the epoch-millisecond date in UTC to minute precision with a literal Z: 0
            // becomes "1970-01-01T00:00Z", and 59_000 gives the same text because seconds are
            // dropped.
            val receivedTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.GERMAN).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
            val response = apiService.sendNotificationReceivedAsync(NotificationReceivedRequest(id,receivedTime))
            log("Response = $response")
        }
    }
    /**
     * Builds the driver registration from user data and throws before sending when its Firebase
     * token is null; an empty token is not rejected by this check.
     */
    override suspend fun sendRegistrationTrainDriver(tr_ident: String,isD3: Boolean) : RegistrationTrainDriverResponse {
        return withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            val requestData = RequestFactory.getRegistrationDriverRequest(userDataObject,tr_ident,isD3)
            if (requestData.firebaseToken == null) {
                throw Exception("Firebasetoken not found")
            }else{
                log("Sending RegistrationTrainDriver with: driver ic${requestData.driverIc} trainIdent: ${requestData.trainTransportID} isD3: ${requestData.isD3} is token fill: ${requestData.firebaseToken?.isNotEmpty()}")
                return@withContext apiService.requestRegistrationAsync(null,requestData).await()
            }
        }
    }
    /**
     * Throws when the loaded user's Firebase token is null or empty; otherwise only the train
     * transport id and driverIc from the built removal request are sent, and the reply is a
     * Retrofit Response read through code().
     */
    override suspend fun sendRemoveRegistrationTrainDriver(tr_ident: String) {
        return withContext(Dispatchers.IO)
        {
            log("Sending RemoveRegistrationTrainDriver")
            loadUserFromDatabase()
            val rem = RequestFactory.getRegistrationDeleteDriverRequest(userDataObject,tr_ident)
            if (userDataObject.firebaseToken.isNullOrEmpty()) {
                throw Exception("Firebase token not found")
            }else{
                val response = apiService.removeTrainDriverRegistrationAsync(null,rem.trainTransportID,rem.driverIc).await()
                // A non-200 answer is logged and then thrown, so callers can see that
                // removal failed.
                if (response.code() == 200) {
                    log("Send remove registration OK - code: 200")
                } else {
                    log("Send remove registration FAILED - code: ${response.code()}")
                    throw Exception("Request code:  ${response.code()}")
                }
            }
        }
    }

    /**
     * Sends the quiet flag for one train with the user's driverIc; the result is discarded and
     * errors propagate.
     */
    override suspend fun sendRegistrationQuiet(trainTransportId: String, quiet: Boolean) {
        withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            apiService.sendRegistrationQuiet(trainTransportId,userDataObject.driverIc,quiet).await()
        }
    }

    /**
     * Sends the position with the stored registration key, again longitude before latitude. 200
     * returns the response, 400 raises ApiException, any other code a plain Exception.
     */
    override suspend fun sendQuiteNotification(latitude: Double, longitude: Double) : QuiteNotificationResponse {
        return withContext(Dispatchers.IO)
        {
            log("Sending sendQuiteNotification request for position: $latitude : $longitude ")
            loadUserFromDatabase()
            val requestData = QuiteNotificationRequest(
                userDataObject.driverIc,
                longitude,
                latitude,
                registrationKeyHolder.registrationKey)
            val response = apiService.sendQuiteNotificationAsync(requestData).await()
            log("Quite notification response $response")
            if (response.code == 200) {
                return@withContext response
            } else if (response.code == 400) {
                throw ApiException("Kod: 400")
            } else {
                throw Exception("Request failed code: ${response.code}")
            }
        }
    }

    /**
     * Reports an opened file with its enrichment flag and version, either of which may be null;
     * the response is only logged.
     */
    override suspend fun sendFileOpened(file: String, isFileEnriched: Boolean?, fileVersion: Long?)
    {
        withContext(Dispatchers.IO)
        {
            loadUserFromDatabase()
            log("Sending send file open with filename: $file")
            val response = apiService.sendOpenQuittanceAsync(
                OpenQuittanceRequest(
                    userDataObject.driverIc,
                    file,
                    isFileEnriched,
                    fileVersion = fileVersion)
            ).await()
            log("Opened file response: $response")
        }
    }

    /**
     * The acknowledgement time is the device clock at send time, and the id travels as its decimal
     * string.
     */
    override suspend fun sendVVQuittance(vvId: Long): VVQuittanceResponse {
        return withContext(Dispatchers.IO) {
            loadUserFromDatabase()
            log("Sending vv quittance with id: $vvId")
            val response = apiService.sendVVQuittanceAsync(vvId.toString(),null, VVQuittanceBodyRequest(
                userDataObject.driverIc, System.currentTimeMillis())).await()
            log("Sending vv quittance - Response: $vvId")
            return@withContext response
        }
    }

    /**
     * The caller supplies the time, so an acknowledgement made earlier can be reported with the
     * time it happened; the response is only logged and errors propagate.
     */
    override suspend fun sendZobAcquaintance(zobId: Long, time: Long) {
        return withContext(Dispatchers.IO) {
            loadUserFromDatabase()
            log("Sending zob cquaintance with id: $zobId")
            val response = apiService.sendZobAcquaintanceAsync(zobId.toString(),null,ZobQuittanceBodyRequest(
                userDataObject.driverIc,time)).await()
            log("Sending zob cquaintance - Response: $response")
        }
    }

    /**
     * Like sendZobAcquaintance but stamped with the current device time and sent to the quittance
     * endpoint; the response is returned.
     */
    override suspend fun sendZobQuittance(zobId: Long): ZobQuittanceResponse {
        return withContext(Dispatchers.IO) {
            loadUserFromDatabase()
            log("Sending zob quittance with id: $zobId")
            val response = apiService.sendZobQuittanceAsync(zobId.toString(),null,ZobQuittanceBodyRequest(
                userDataObject.driverIc,System.currentTimeMillis())).await()
            log("Sending zob quittance - Response: $zobId")
            return@withContext response
        }
    }

    /** The ZOB to acknowledge; null when it cannot be downloaded. */
    override suspend fun getZobAcquaintance(zobId: Long): ZobAcquaintance? {
        return withContext(Dispatchers.IO) {
            // Every exception, HTTP or parsing, is caught and turned into null.
            try {
                log("Downloading zob with id: $zobId")
                apiService.getZobAsync(zobId.toString(), null).await()
            } catch (e: Exception) {
                log("Downloading zob $zobId failed: ${e.message}")
                null
            }
        }
    }

    /**
     * Sends the acquaintance of each ZOB the quittances belong to; false when a send fails. With
     * saveOffline the quittances are ones kept on the device from an earlier attempt.
     */
    override suspend fun submitZobAcknowledgment(quittances: List<ZobQuittanceEntity>, saveOffline: Boolean): Boolean {
        // Each ZOB id is sent once even when several quittances share it: zobIds 7, 7, 9 produce
        // two requests. Sends run in order and each is stamped with the current time; the first
        // failure stops the loop, earlier sends stay done, the rest are skipped and false is
        // returned.
        return try {
            log("Submitting zob acknowledgment, offline: $saveOffline, quittances: ${quittances.size}")
            quittances.map { it.zobId }.distinct().forEach { sendZobAcquaintance(it, System.currentTimeMillis()) }
            true
        } catch (e: Exception) {
            log("Submitting zob acknowledgment failed: ${e.message}")
            false
        }
    }

    /**
     * Needs a loaded user and a non-empty driverIc, else throws before sending. 200 returns
     * normally; any other code raises ApiException, carrying the first server message when one is
     * present.
     */
    override suspend fun sendCrossingQuittance(request: NotificationResultRequest)
    {
        withContext(Dispatchers.IO) {
            loadUserFromDatabase()
            if (!this@EVMERIORepository::userDataObject.isInitialized) {
                throw Exception("userDataObject is not initialized ")
            }
            // Overwrites whatever driver_ic the caller set on its request object, so the sent
            // request always names the loaded user.
            request.driver_ic = userDataObject.driverIc
            if(request.driver_ic.isEmpty())
            {
                throw EmptyDriverIcException("driver ic is empty")
            }
            log("sending crossing quittance: $request")
            val response = apiService.sendCrossingQuittanceAsync(request).await()
            if (response.code == 200) {
                return@withContext
            } else {
                // Only the first entry of message is included in the log and the exception; with
                // no messages only the code is reported.
                if(!response.message.isNullOrEmpty())
                {
                    log("Chyba: response code: ${response.code} zpráva: ${response.message!![0]}")
                    throw ApiException("Chyba: response code: ${response.code} zpráva: ${response.message!![0]}")
                }
                log("Chyba: response code: ${response.code}")
                throw ApiException("Chyba: response code: ${response.code}")
            }
        }
    }

}
