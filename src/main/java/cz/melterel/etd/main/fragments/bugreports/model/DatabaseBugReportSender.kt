package cz.melterel.etd.main.fragments.bugreports.model

import bugreport.BugReportSender
import cz.melterel.etd.model.database.daos.BugReportDao
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A class responsible for sending bug reports stored in the local database.
 *
 * @property viewModelScope The coroutine scope tied to the ViewModel lifecycle.
 * @property etdRepository The ETD repository for handling network operations.
 * @property bugReportDao The DAO for accessing and manipulating bug reports in the local database.
 */

class DatabaseBugReportSender(
    val viewModelScope: CoroutineScope,
    val etdRepository: IETDRepository,
    val bugReportDao: BugReportDao
) : BugReportSender {

    /**
     * Sends all bug reports stored in the local database. If the report is successfully sent,
     * it is deleted from the database.
     */
    override fun send() {
        // Returns at once. The work runs in viewModelScope and stops if that scope is cancelled.
        viewModelScope.launch {
            val reports = bugReportDao.getAllBugReportDTOs()

            if(reports.isEmpty()) {
                logInfo("no cached reports to send ")
                return@launch
            }
            logInfo ("send saved reports called with report size: ${reports.size}")
            // Reports are sent one at a time. Any non-Success result keeps the report stored, so
            // the next send() tries it again.
            reports.forEach { bugReportDTO ->
                when (etdRepository.sendBugReport(bugReportDTO)){
                    is NetworkResult.Success -> {
                        // Deletion runs in its own coroutine, so the loop moves on without waiting
                        // for it.
                        deleteFromDatabaseIfExists(bugReportDTO)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Deletes a bug report from the local database if it exists.
     *
     * @param bugReportDTO The bug report to be deleted.
     */
    private fun deleteFromDatabaseIfExists(bugReportDTO: BugReportDTO) {
        viewModelScope.launch {
            logInfo ("Starting to delete bug report for sender: ${bugReportDTO.email}")
            // A failed delete is only logged. The report stays stored and is sent again on the
            // next call.
            try {
                bugReportDao.deleteIfExists(bugReportDTO)
                logInfo ("Deletion attempted for sender: ${bugReportDTO.email}")
            } catch (e: Exception) {
                logInfo ("Failed to delete bug report for sender: ${bugReportDTO.email}, error: ${e.message}")
            }
        }
    }

    fun logInfo(msg: String) {
        Logger.i("DbBugReportSend", msg)
    }

}
