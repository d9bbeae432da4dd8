/*
 * Room access to the user table; getUser takes one row by LIMIT 1 without ORDER BY, or null when
 * the table is empty.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cz.melterel.etd.model.database.tables.UserEntity

@Dao
interface UserDao {
    @Query("SELECT * FROM user")
    suspend fun getAllUsers(): List<UserEntity>

    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): UserEntity?

    @Insert
    suspend fun insertUser(user: UserEntity)

    /**
     * Rows are matched by primary key, so the user needs its stored id.
     */
    @Update
    suspend fun updateUser(user: UserEntity)

    @Query("DELETE FROM user")
    suspend fun deleteAll()
}
