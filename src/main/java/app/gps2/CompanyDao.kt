package app.gps2

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CompanyDao {
    @Query("SELECT * FROM CompanyEntity ORDER BY name")
    fun getAllFlow(): Flow<List<CompanyEntity>>
}
