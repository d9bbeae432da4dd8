/*
 * Stores SPOCheckedEntity rows in SpoCheckedList and looks them up by trIdent; an insert replaces
 * a row clashing on a key.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.SPOCheckedEntity

@Dao
interface SPOCheckedDao {
    /**
     * Null when no row has this trIdent.
     */
    @Query("SELECT * FROM SpoCheckedList WHERE trIdent = :trIdent")
    suspend fun getByTrIdent(trIdent: String): SPOCheckedEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SPOCheckedEntity)

    @Query("SELECT * FROM SpoCheckedList")
    suspend fun getAll(): List<SPOCheckedEntity>
}
