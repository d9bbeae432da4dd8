/*
 * Reports a file opening to the repository at most once per instance, logging any failure instead
 * of throwing it.
 */
package app.notification

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.logger.log
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

class FileOpenedSender(
    private val etdRepository: IETDRepository
){
    private var fileOpened = false

    suspend fun sendFileOpened(fileName: String, userProfileChanged: Boolean?, time: Long? = null) {
        if (fileOpened) return

        // A zero time is sent as no time at all
        val safeTime = if (time == 0L) null else time
        Logger.i("OpenFileSender", "Send file opened called with param fileName: $fileName")
        try {
            etdRepository.sendFileOpened(fileName, userProfileChanged, safeTime)
            // Set only after the repository call returns, so a failed send leaves the next call
            // free to retry.
            fileOpened = true
        } catch (e: Exception) {
            log("Error: ${e.message}")
        }

    }

}
