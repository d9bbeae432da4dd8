/*
 * Turns chosen screenshots into a bug report, sends it through the repository and publishes the
 * outcome as LiveData. sendReports builds the DTO first. A coroutine on the given scope then posts
 * Loading, calls the repository and posts its response. On success, any stored copy of the report
 * is deleted. On failure, the report is saved to the database unless the caller opts out. Both
 * happen in separate coroutines whose errors are only logged.
 */
package cz.melterel.etd.main.fragments.bugreports.model

import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.melterel.etd.model.database.daos.BugReportDao
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.bugreport.screenshot.ScreenshotData

class BugReportsController(
    val viewModelScope: CoroutineScope,
    val etdRepository: IETDRepository,
    val bugReportDao: BugReportDao
) {

    private val _result = MutableLiveData<NetworkResult<Unit>>()
    val result: LiveData<NetworkResult<Unit>> = _result

    /**
     * Reads each file whole into memory and pairs its Base64 text with a MIME type chosen by
     * lower-cased extension, so photo.JPG becomes image/jpeg and an unknown extension falls back
     * to application/octet-stream. A file that cannot be read throws out of sendReports before
     * anything is sent.
     */
    private fun createBugReportsDTO(senderEmail: String, data: List<ScreenshotData>): BugReportDTO {
        val attachments = data.map { attachment ->
            val fileContent = attachment.file.inputStream().use { it.readBytes() }
            val base64Content = Base64.encodeToString(fileContent, Base64.NO_WRAP)
            val attachmentName = attachment.file.name
            val extension = attachment.file.extension.lowercase()
            val contentType = when (extension) {
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                "gif" -> "image/gif"
                "bmp" -> "image/bmp"
                "webp" -> "image/webp"
                "tiff", "tif" -> "image/tiff"
                "svg" -> "image/svg+xml"
                "ico" -> "image/x-icon"
                else -> "application/octet-stream"
            }
            Attachment(
                base64Content = base64Content,
                name = attachmentName,
                contentType = contentType
            )
        }

        // Notes keep the same order as attachments, one comment per screenshot, so index i of each
        // list describes the same file.
        val notes = data.map { it.comment }

        return BugReportDTO(
            email = senderEmail,
            attachments = attachments,
            notes = notes
        )
    }

    private fun deleteFromDatabaseIfExists(bugReports: BugReportDTO) {
        viewModelScope.launch {
            logInfo("Starting to delete bug report for sender: ${bugReports.email}")
            try {
                // Failures here are caught and logged only, so they never change result.
                bugReportDao.deleteIfExists(bugReports)
                logInfo("Deletion attempted for sender: ${bugReports.email}")
            } catch (e: Exception) {
                logInfo("Failed to delete bug report for sender: ${bugReports.email}, error: ${e.message}")
            }
        }
    }

    private fun saveIntoDatabase(bugReports: BugReportDTO) {
        viewModelScope.launch {
            logInfo("Starting to save bug report for sender: ${bugReports.email}")
            try {
                // A failed save is only logged; the report is then kept nowhere and result still
                // shows the earlier Failure.
                bugReportDao.insertBugReportWithFiles(bugReports)
                logInfo("Successfully saved bug report for sender: ${bugReports.email}")
            } catch (e: Exception) {
                logInfo("Failed to save bug report for sender: ${bugReports.email}, error: ${e.message}")
            }
        }
    }

    fun sendReports(sender: String, list: List<ScreenshotData>, saveToDbWhenFailed: Boolean = true) {
        val bugReportDTO = createBugReportsDTO(sender, list)
        sendReportsToServer(bugReportDTO, saveToDbWhenFailed)
    }

    private fun sendReportsToServer(request: BugReportDTO, saveIfFailed: Boolean = true) {
        viewModelScope.launch {
            // Set before the request so observers can show progress; it stays until the repository
            // answers.
            _result.value = NetworkResult.Loading(true)
            val response = etdRepository.sendBugReport(request)
            // A Loading response from the repository falls to the empty branch, which leaves
            // result at the Loading(true) set above.
            when (response) {
                is NetworkResult.Success -> {
                    val serverResponse = response.data
                    _result.value = response
                    deleteFromDatabaseIfExists(request)
                }
                is NetworkResult.Failure -> {
                    val message = response.errorMessage
                    _result.value = response
                    if (saveIfFailed) {
                        saveIntoDatabase(request)
                    }
                }
                else -> { /* Loading */ }
            }
        }
    }

    /**
     * Every controller message goes to Logger at info level under one fixed tag.
     */
    fun logInfo(msg: String) {
        Logger.i("BugReportControll", msg)
    }
}
