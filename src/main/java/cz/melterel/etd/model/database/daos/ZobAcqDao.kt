/*
 * One ZobAcqEntity per zobId: read it, null if absent, or upsert to insert or update it.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import cz.melterel.etd.zob.ZobAcqEntity

@Dao
interface ZobAcqDao {
    @Query("SELECT * FROM ZobAcqEntity WHERE zobId = :zobId")
    suspend fun getZobAcq(zobId: Long): ZobAcqEntity?

    @Upsert
    suspend fun upsert(entity: ZobAcqEntity)
}
