package app.obligation.data

import android.os.Build
import cz.melterel.etd.model.UserDataObject
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.tables.NotificationResultRequest
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.NotificationResultRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends the driver's station reports. A report that cannot be sent is stored, so it is not lost.
 * [trainNumber] is the timetable file the reports refer to; [trainDate] tells whether that file is
 * the enriched one; [vehicleNumber] is the file's version.
 */
class ReportObligationRepository(
    private val etdRepository: IETDRepository,
    fileName: String?,
    private val notificationResultRepository: NotificationResultRepository?,
    private val userDao: UserDao,
    isFileEnriched: Boolean,
    fileVersion: Long
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val trainNumber: String = fileName ?: ""
    val trainDate: Boolean = isFileEnriched
    val vehicleNumber: Long = fileVersion

    /** The signed-in user the reports are sent for; empty until the user table is read. */
    @Volatile
    var userDataObject: UserDataObject = UserDataObject("", "", Build.MODEL ?: "", "", null)
        private set

    init {
        scope.launch {
            val user = userDao.getUser() ?: return@launch
            val device = user.tabletNumber.takeUnless { it.isNullOrEmpty() } ?: Build.MODEL ?: ""
            userDataObject = UserDataObject(user.token ?: "", user.jmenoId ?: "", device, user.sapid ?: "", user.firebaseToken)
        }
    }

    fun sendRequest(request: NotificationResultRequest) {
        scope.launch {
            try {
                etdRepository.sendCrossingQuittance(request)
                Logger.i(TAG, "report sent for ${request.stationName}")
            } catch (e: Exception) {
                Logger.i(TAG, "report for ${request.stationName} not sent (${e.message}), stored")
                notificationResultRepository?.saveNotificationResult(request.toNotificationResultEntity())
            }
        }
    }
}

private const val TAG = "ReportObligationRepo"
