/*
 * Implements INotificationResultRepository with one NotificationResultDao call per method, each
 * moved off the caller's thread so a main-thread caller is not blocked; ids are Int throughout.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.NotificationResultDao
import cz.melterel.etd.model.database.tables.NotificationResult
import cz.melterel.etd.model.repositories.interfaces.INotificationResultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stored report-obligation decisions; DAO calls run on Dispatchers.IO.
 */
class NotificationResultRepository(private val dao: NotificationResultDao) : INotificationResultRepository {

    /**
     * How an id that is already stored is handled is left to dao.insert.
     */
    override suspend fun saveNotificationResult(notificationResult: NotificationResult) {
        withContext(Dispatchers.IO) { dao.insert(notificationResult) }
    }

    /**
     * Null when the DAO finds nothing for the id.
     */
    override suspend fun getNotificationResult(id: Int): NotificationResult? =
        withContext(Dispatchers.IO) { dao.getById(id) }

    override suspend fun getAllNotificationResults(): List<NotificationResult> =
        withContext(Dispatchers.IO) { dao.getAll() }

    override suspend fun deleteNotificationResult(id: Int) {
        withContext(Dispatchers.IO) { dao.deleteById(id) }
    }

    /**
     * Removes every stored result, unlike deleteNotificationResult, which removes one id.
     */
    override suspend fun deleteAllNotificationResult() {
        withContext(Dispatchers.IO) { dao.deleteAll() }
    }
}
