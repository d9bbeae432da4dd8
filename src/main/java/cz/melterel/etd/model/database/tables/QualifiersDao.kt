/*
 * Stores one QualifiersEntity per id; an insert replaces a row with the same key, and a read gives
 * null when absent.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QualifiersDao {
    @Query("SELECT * FROM qualifiers WHERE id = :id")
    suspend fun getQualifiers(id: Int): QualifiersEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQualifiers(entity: QualifiersEntity)
}
