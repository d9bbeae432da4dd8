/*
 * Holds ZobQuittanceEntity rows, pruned by age or per zobId.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.ZobQuittanceEntity

@Dao
interface ZobQuittanceDao {
    @Query("SELECT * FROM ZobQuittanceEntity")
    suspend fun getAll(): List<ZobQuittanceEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ZobQuittanceEntity)

    @Query("DELETE FROM ZobQuittanceEntity")
    suspend fun deleteAll()

    /**
     * Strict less-than: a row stamped exactly at the cutoff stays.
     */
    @Query("DELETE FROM ZobQuittanceEntity WHERE timestamp < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)

    @Query("SELECT * FROM ZobQuittanceEntity WHERE zobId = :zobId")
    suspend fun getByZobId(zobId: Long): List<ZobQuittanceEntity>

    /**
     * Keeps only the listed ids of one zobId; e.g. zobId 5 with keepIds [1, 2] deletes its other
     * rows and leaves other zobIds alone.
     */
    @Query("DELETE FROM ZobQuittanceEntity WHERE zobId = :zobId AND id NOT IN (:keepIds)")
    suspend fun deleteByZobId(zobId: Long, keepIds: List<Long>)
}
