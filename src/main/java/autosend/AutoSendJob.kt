package autosend

import acquisition.AcqSender
import cz.melterel.etd.model.logger.Logger
import kotlinx.coroutines.CoroutineScope
import spo.storage.SPORecordRepository

/**
 * Sends the SPO acquaintance records stored while offline (SPORecordRepository) and removes them
 * once the server has taken them. A failed send keeps them for the next attempt.
 */
class AutoSendJob(private val acqSender: AcqSender) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = acqSender.databaseInstance.spoRecordDao
        val records = SPORecordRepository(dao).getAllRecords()
        if (records.isEmpty()) return
        try {
            val response = acqSender.spoRepository.sendSPOAcqFromDatabase(records)
            if (response.isSuccessful) {
                dao.deleteItems(records)
                Logger.i("AutoSend", "${records.size} stored records sent")
            } else {
                Logger.i("AutoSend", "sending stored records refused: ${response.code()}")
            }
        } catch (e: Exception) {
            Logger.e("AutoSend", "sending stored records failed: ${e.message}")
        }
    }
}
