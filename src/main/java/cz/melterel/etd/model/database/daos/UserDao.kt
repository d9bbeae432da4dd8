package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Query
import cz.melterel.etd.model.database.tables.UserEntity

@Dao
interface UserDao {
    @Query("SELECT * FROM user")
    suspend fun getAllUsers(): List<UserEntity>
}
