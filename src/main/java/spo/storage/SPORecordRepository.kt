/*
 * Stores strings as SPO record entities through the DAO and reads them all back, logging each
 * outcome.
 */
package spo.storage

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.model.database.dao.SPORecordDao
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity
import kotlin.coroutines.cancellation.CancellationException

/**
 * Failures are logged and swallowed, so callers cannot tell whether records were stored. A
 * cancellation is passed on.
 */
class SPORecordRepository(private val dao: SPORecordDao) {

    suspend fun saveRecords(records: List<String>) {
        try {
            // Each string becomes one entity, with 0 passed as the first constructor argument.
            val entities = records.map { SPORecordEntity(0, it) }
            dao.insertItems(entities)
            Logger.i("SPORecDatabase", "records saved for later send")

        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of logging it as a failed
            // save.
            if (e is CancellationException) throw e
            Logger.e("SPORecDatabase", "Add records to send later failed" + e.message)
        }
    }

    suspend fun getAllRecords(): List<SPORecordEntity> {
        return try {
            val allRes = dao.getAllItems()
            Logger.i("SPORecDatabase", "records retrieved from database: $allRes")
            allRes
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.e("SPORecDatabase", "getALl records failed: " + e.message)
            // A failed read returns an empty list, which looks the same as a table with no
            // records.
            emptyList()
        }
    }

}
