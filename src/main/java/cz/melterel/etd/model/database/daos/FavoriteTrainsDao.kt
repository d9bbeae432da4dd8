/*
 * Stores searched trains, lists them newest search first and counts repeat searches of one train
 * number.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.FavoriteTrain

@Dao
interface FavoriteTrainsDao {
    /**
     * REPLACE overwrites a conflicting row, its search count included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteTrains(train: FavoriteTrain)

    @Query("DELETE FROM FavoriteTrain")
    suspend fun nukeTable()

    @Query("SELECT * FROM FavoriteTrain ORDER BY lastSearchDate DESC")
    suspend fun getAll(): List<FavoriteTrain>

    /**
     * Null when no row has this train number.
     */
    @Query("SELECT * FROM FavoriteTrain WHERE trainNumber = :trainNumber")
    suspend fun getTrainById(trainNumber: Int): FavoriteTrain?

    @Query("UPDATE FavoriteTrain SET numOfSearch = numOfSearch + 1, lastSearchDate = :now WHERE trainNumber = :trainNumber")
    suspend fun incrementNumberOfSearch(trainNumber: Int, now: Long)
}
