/*
 * Keeps NotificationResult rows by id: an insert replaces a row clashing on a key, a read by id
 * gives null when absent, and a delete of an unknown id does nothing.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.NotificationResult

@Dao
interface NotificationResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notificationResult: NotificationResult)

    @Query("SELECT * FROM NotificationResult WHERE id = :id")
    suspend fun getById(id: Int): NotificationResult?

    @Query("SELECT * FROM NotificationResult")
    suspend fun getAll(): List<NotificationResult>

    @Query("DELETE FROM NotificationResult WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM NotificationResult")
    suspend fun deleteAll()
}
