/*
 * Wraps HvHistoryDao and passes reads and deletes straight through, while insertOrUpdateHistory
 * refreshes the time of a number already found instead of adding a second row.
 */
package cz.melterel.etd.model.database.tables

import kotlinx.coroutines.flow.Flow

class HvHistoryRepository(private val dao: HvHistoryDao) {

    fun getAllHistory(): Flow<List<HvHistoryEntity>> {
        return dao.getAllHistory()
    }

    suspend fun insertOrUpdateHistory(number: String) {
        // A nine-character number returns here and is never recorded.
        if (number.length < 10) return // Validace délky čísla
        val existing = dao.getByNumber(number)
        val currentTime = System.currentTimeMillis()

        if (existing == null) {
            dao.insert(HvHistoryEntity(number = number, searchTime = currentTime))
        } else {
            dao.updateSearchTime(number, currentTime)
        }
    }

    suspend fun deleteHistory(id: Int) {
        dao.deleteById(id)
    }

    suspend fun clearAllHistory() {
        dao.deleteAll()
    }
}
