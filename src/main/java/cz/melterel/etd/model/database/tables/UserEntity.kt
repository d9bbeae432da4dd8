package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in driver; the app reads the first row of the "user" table.
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var token: String?,
    var jmeno: String?,
    var jmenoId: String?,
    var sapid: String?,
    var tabletNumber: String?,
    var firebaseToken: String?,
    var jwtToken: String?,
    var jwtExpiration: Long?
)
