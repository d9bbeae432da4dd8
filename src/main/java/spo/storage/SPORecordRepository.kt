package spo.storage

import androidx.appcompat.app.t_2
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.model.database.dao.SPORecordDao
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity

/**
 * Failures are logged and swallowed, so callers cannot tell whether records were stored.
 */
class SPORecordRepository(private val dao: SPORecordDao) {

    suspend fun saveRecords(records: List<String>) {
        try {
            val entities = records.map { SPORecordEntity(0, it) }
            dao.insertItems(entities)
            Logger.i("SPORecDatabase", "records saved for later send")

        } catch (e: Exception) {
            t_2.t("Add records to send later failed", e.message, Logger, "SPORecDatabase")
        }
    }

    suspend fun getAllRecords(): List<SPORecordEntity> {
        return try {
            val allRes = dao.getAllItems()
            Logger.i("SPORecDatabase", "records retrieved from database: $allRes")
            allRes
        } catch (e: Exception) {
            t_2.t("getALl records failed: ", e.message, Logger, "SPORecDatabase")
            // A read failure returns an empty list, which looks the same as an empty table.
            emptyList()
        }
    }

}
