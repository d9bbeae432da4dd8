/*
 * Builds the network request bodies for confirmation, timetable, train and file downloads, and
 * fills each one with the user identity from UserRepo. Each builder is a suspend function because
 * it reads the user before filling the body.
 */
package app.filedownload

import android.os.Build
import cz.melterel.etd.model.network.requests.bodies.DataTimeTableRequestHV
import cz.melterel.etd.model.network.requests.bodies.DataTrainRequest
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.model.network2.requests.ConfirmationRequestHV
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.repositories.UserRepo

class RequestFactory2(
    private val userRepo: UserRepo,
) {
    suspend fun buildConfirmationRequest(
        appVersion: String,
        trainIdent: TrainIdent,
        paIdent: String,
    ): ConfirmationRequestHV {

        // Throws NullPointerException if there is no stored user or if jmenoId or sapid is null,
        // so a signed-in user is a precondition of every builder here.
        val user = userRepo.getUser()
        return ConfirmationRequestHV(
            deviceName = Build.MODEL,
            userId = user!!.jmenoId!!,
            ssoId = user.sapid!!,
            trRequestId = trainIdent,
            trupdIdentHv = paIdent,
            appVersion = appVersion,
        )
    }

    suspend fun buildTimeTableRequest(
        trainTransportId: String,
        midnight: Boolean,
        included: Boolean,
        trainNumber: String,
        dateTimeEpoch: Long,
        appVersion: String,
    ): DataTimeTableRequestHV {

        val user = userRepo.getUser()
        return DataTimeTableRequestHV(
            userId = user!!.jmenoId!!,
            ssoId = user.sapid!!,
            trRequestId = trainTransportId,
            trainNumber = trainNumber,
            dateTimeEpoch = dateTimeEpoch,
            included = included,
            midnight = midnight,
            appVersion = appVersion,
        )
    }

    suspend fun buildTrainRequest(
        number: Int,
        paIdent: String,
    ): DataTrainRequest {
        val user = userRepo.getUser()
        return DataTrainRequest(
            userId = user!!.jmenoId!!,
            trainNumber = number,
            ssoId = user.sapid!!,
            trupdIdentHv = paIdent
        )
    }

    /**
     * Takes the menet id, train number and bundle id from the train itself, and sends the request
     * as foreground with revision token 0.
     */
    suspend fun buildFileRequest(
        filename: String,
        category: Int,
        train: Train2,
        trainTransportId: String,
    ): FileRequestHv {
        val user = userRepo.getUser()
        // dataDateTime uses the first valid-for date. If validForDate is null or empty, it falls
        // back to the current time, so a train with no dates requests the data as of now.
        return FileRequestHv(
            filename = filename,
            category = category,
            menetId = train.paIdent,
            deviceName = Build.MODEL,
            userId = user!!.jmenoId!!,
            ssoId = user.sapid!!,
            trainNumber =  train.trainNumberString,
            trRequestId = trainTransportId,
            dataDateTime = train.validForDate?.firstOrNull() ?: System.currentTimeMillis(),
            backgroundTask = false,
            revisionToken = 0,
            timeTableBundleId = train.hvNumber,
        )
    }
}
