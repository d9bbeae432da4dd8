/*
 * Room access to crossing_op rows, which can be removed singly, per train by trIdent, or per train
 * and crossing.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CrossingOpDao {
    /**
     * The default ABORT strategy applies, so a row clashing on a key makes the insert throw.
     */
    @Insert
    suspend fun insert(crossingOpEntity: CrossingOpEntity)

    /**
     * Deletes the row whose primary key matches the entity's.
     */
    @Delete
    suspend fun delete(crossingOpEntity: CrossingOpEntity)

    @Query("DELETE FROM crossing_op WHERE trIdent = :trIdent")
    suspend fun deleteByTrIdent(trIdent: String)

    @Query("DELETE FROM crossing_op WHERE trIdent = :trIdent AND crossingIdentification = :crossingId")
    suspend fun deleteByTrIdentAndCrossingId(trIdent: String, crossingId: String)

    @Query("SELECT * FROM crossing_op")
    suspend fun getAll(): List<CrossingOpEntity>

    @Query("SELECT * FROM crossing_op WHERE trIdent = :trIdent")
    suspend fun getAllByTrIdent(trIdent: String): List<CrossingOpEntity>
}
